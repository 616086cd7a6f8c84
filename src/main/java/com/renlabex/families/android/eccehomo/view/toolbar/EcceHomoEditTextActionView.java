/*
 * A contextual toolbar for editing text. It titles itself by whether the edited entity is new,
 * enables its success button only when the text has non-blank content, and pops its state as
 * either success or discard. The view model comes from the latest provided stream through a
 * replaying subject and switchMap, and every subscription runs from attach until detach. Both
 * buttons act only when a view model and a state are known and the view model allows popping the
 * state id.
 */
package com.renlabex.families.android.eccehomo.view.toolbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.model.entity.Entity;
import com.renlabex.families.android.eccehomo.model.entity.TextEntity;
import com.renlabex.families.android.eccehomo.model.state.State;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class EcceHomoEditTextActionView extends LinearLayout
        implements EcceHomoContextualToolbar, EcceHomoViewModel.Subscriber {
    private final BehaviorSubject<Observable<EcceHomoViewModel>> viewModelObservableSubject =
            BehaviorSubject.create();
    private final Observable<EcceHomoViewModel> viewModelObservable =
            viewModelObservableSubject.switchMap(ecceHomo -> ecceHomo);

    /**
     * Empty until the first view model arrives; clicks before then do nothing.
     */
    private Optional<EcceHomoViewModel> viewModel = Optional.empty();
    private Optional<State> state = Optional.empty();

    @BindView(R.id.title) TextView title;
    @BindView(R.id.success) View successButton;

    public EcceHomoEditTextActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EcceHomoEditTextActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bindToEcceHomo();
    }

    @Override public void onEcceHomoViewModelProvided(Observable<EcceHomoViewModel> viewModel) {
        viewModelObservableSubject.onNext(viewModel);
    }

    @Override public void setState(State state) {
        this.state = Optional.of(state);
    }

    @NonNull @Override public State state() {
        // Throws when no state has been set.
        return state.orElseThrow(() -> new NullPointerException("state == null"));
    }

    @OnClick(R.id.success) void onSuccessfulActionClicked() {
        viewModel.ifPresent(ecceHomo ->
                state.map(state -> state.id).filter(ecceHomo::canPopState).ifPresent(stateId ->
                        ecceHomo.popState(true, stateId)
                )
        );
    }

    @OnClick(R.id.destructive) void onDestructiveActionClicked() {
        // Same checks as the success action, but pops with false.
        viewModel.ifPresent(ecceHomo -> state.map(state -> state.id).filter(ecceHomo::canPopState)
                .ifPresent(stateId -> ecceHomo.popState(false, stateId)));
    }

    private void bindToEcceHomo() {
        // Subscribed on every attach and released by bindView on detach.
        viewModelObservable.map(Optional::of).compose(RxLifecycleAndroid.bindView(this))
                .subscribe(next -> viewModel = next);

        // Nulls are dropped so the title keeps its last text; a new entity gets the new-text title
        // and any other gets the editable one, both set by resource id.
        viewModelObservable
                .switchMap(EcceHomoViewModel::editingEntityObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .filter(entity -> entity != null)
                .map(Entity::isNewEntity)
                .map(isNewEntity -> isNewEntity
                        ? R.string.ecce_homo_contextual_action_title_edit_text_new
                        : R.string.ecce_homo_contextual_action_title_edit_text_editable)
                .subscribe(title::setText);

        // Example: text "  hi " trims to "hi" and enables the button, while "   " trims to empty
        // and disables it, so blank text cannot be confirmed.
        viewModelObservable
                .switchMap(EcceHomoViewModel::editingEntityObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .filter(RxUtils.nonNull())
                .map(TextEntity::getText)
                .map(String::trim)
                .map(TextUtils::isEmpty)
                .map(isEmpty -> !isEmpty)
                .subscribe(successButton::setEnabled);
    }
}
