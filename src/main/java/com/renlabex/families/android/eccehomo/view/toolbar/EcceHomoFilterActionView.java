/*
 * A contextual toolbar for a filter step with only success and destructive buttons, each popping
 * the current state in the view model with true or false. It shares the edit toolbars' plumbing:
 * provided view-model streams go into a replaying subject, switchMap follows the newest, and the
 * latest view model is kept while the view is attached. No title or other content is bound here.
 */
package com.renlabex.families.android.eccehomo.view.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.model.state.State;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;
import com.renlabex.families.android.utility.Optional;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class EcceHomoFilterActionView extends LinearLayout
        implements EcceHomoContextualToolbar, EcceHomoViewModel.Subscriber {
    private final BehaviorSubject<Observable<EcceHomoViewModel>> viewModelObservableSubject =
            BehaviorSubject.create();
    private final Observable<EcceHomoViewModel> viewModelObservable =
            viewModelObservableSubject.switchMap(ecceHomo -> ecceHomo);

    /**
     * Empty until a view model arrives after attach; clicks before then do nothing.
     */
    private Optional<EcceHomoViewModel> viewModel = Optional.empty();
    private Optional<State> state = Optional.empty();

    public EcceHomoFilterActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EcceHomoFilterActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds only the two click handlers, since there are no bound fields.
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

    /**
     * Throws if setState has not been called.
     */
    @NonNull @Override public State state() {
        return state.orElseThrow(() -> new NullPointerException("state == null"));
    }

    @OnClick(R.id.success) void onSuccessfulActionClicked() {
        // Pops only if the state and view model are both present and canPopState accepts the state
        // id.
        viewModel.ifPresent(ecceHomo ->
                state.map(state -> state.id).filter(ecceHomo::canPopState).ifPresent(stateId ->
                        ecceHomo.popState(true, stateId)
                )
        );
    }

    @OnClick(R.id.destructive) void onDestructiveActionClicked() {
        // Discard path: the same checks, but pops with false.
        viewModel.ifPresent(ecceHomo -> state.map(state -> state.id).filter(ecceHomo::canPopState)
                .ifPresent(stateId -> ecceHomo.popState(false, stateId)));
    }

    private void bindToEcceHomo() {
        // Opened on each attach and ended by bindView at detach; because the subject replays its
        // latest value, the stream may be provided before or after attach.
        viewModelObservable.compose(RxLifecycleAndroid.bindView(this)).map(Optional::of)
                .subscribe(next -> viewModel = next);
    }
}
