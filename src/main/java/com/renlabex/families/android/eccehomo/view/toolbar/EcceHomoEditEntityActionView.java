/*
 * A contextual toolbar for editing a selected entity, whose title names the entity kind and whose
 * success button pops its state in the view model. Provided view-model streams go into a subject
 * that keeps the latest, and switchMap follows only the newest stream, so providing a new one
 * drops the old. Subscriptions start on attach and end on detach through RxLifecycle; because the
 * subject replays its latest value, the stream may be provided before or after attach.
 */
package com.renlabex.families.android.eccehomo.view.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.model.entity.ArtworkEntity;
import com.renlabex.families.android.eccehomo.model.entity.TextEntity;
import com.renlabex.families.android.eccehomo.model.state.State;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;
import com.renlabex.families.android.utility.Optional;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class EcceHomoEditEntityActionView extends FrameLayout
        implements EcceHomoContextualToolbar, EcceHomoViewModel.Subscriber {
    private final BehaviorSubject<Observable<EcceHomoViewModel>> viewModelObservableSubject =
            BehaviorSubject.create();
    private final Observable<EcceHomoViewModel> viewModelObservable =
            viewModelObservableSubject.switchMap(ecceHomo -> ecceHomo);

    /**
     * Latest view model seen; it stays empty until the first emission, so clicks before then do
     * nothing.
     */
    private Optional<EcceHomoViewModel> viewModel = Optional.empty();
    private Optional<State> state = Optional.empty();

    @BindView(R.id.title) TextView title;

    public EcceHomoEditEntityActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EcceHomoEditEntityActionView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Throws if setState was never called, so the state must be set before it is read.
        return state.orElseThrow(() -> new NullPointerException("state == null"));
    }

    @OnClick(R.id.success) void onSuccessfulActionClicked() {
        // Pops only when a view model and a state are both present and the view model allows
        // popping that state id, passing true where the destructive actions pass false.
        viewModel.ifPresent(ecceHomo ->
                state.map(state -> state.id).filter(ecceHomo::canPopState).ifPresent(stateId ->
                        ecceHomo.popState(true, stateId)
                )
        );
    }

    private void bindToEcceHomo() {
        // Each attach opens fresh subscriptions and bindView ends them on detach, so re-attaching
        // leaves no duplicates.
        viewModelObservable.compose(RxLifecycleAndroid.bindView(this)).map(Optional::of)
                .subscribe(next -> viewModel = next);

        // Null selections are skipped and the previous title stays; a selected entity that is
        // neither text nor artwork makes the map step throw, which ends this title stream with an
        // error.
        viewModelObservable
                .switchMap(EcceHomoViewModel::selectedEntityObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .filter(entity -> entity != null)
                .map(entity -> {
                    if (entity instanceof TextEntity) {
                        return R.string.ecce_homo_contextual_action_title_edit_entity_text;
                    } else if (entity instanceof ArtworkEntity) {
                        return R.string.ecce_homo_contextual_action_title_edit_entity_art;
                    } else {
                        throw new IllegalArgumentException("entity == " + entity);
                    }
                })
                .map(titleRes -> getContext().getResources().getString(titleRes))
                .subscribe(title::setText);
    }
}
