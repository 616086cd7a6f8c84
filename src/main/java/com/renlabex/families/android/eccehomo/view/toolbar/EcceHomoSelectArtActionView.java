/*
 * A contextual toolbar view whose destructive button pops this view's own state from the view
 * model's state stack. The owning EcceHomoToolbar calls setState and onEcceHomoViewModelProvided
 * right after inflating it. Once attached to a window, the view subscribes to the latest provided
 * view model stream and caches the newest model. A click before both the model and the state are
 * present does nothing.
 */
package com.renlabex.families.android.eccehomo.view.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.model.state.State;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;
import com.renlabex.families.android.utility.Optional;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class EcceHomoSelectArtActionView extends FrameLayout implements EcceHomoContextualToolbar, EcceHomoViewModel.Subscriber {

  /**
   * A BehaviorSubject replays the last provided stream, so the subscription made later in
   * onAttachedToWindow still receives it.
   */
  private final BehaviorSubject<Observable<EcceHomoViewModel>> viewModelObservableSubject = BehaviorSubject.create();
  /**
   * switchMap follows only the most recently provided stream and drops the earlier one.
   */
  private final Observable<EcceHomoViewModel> viewModelObservable = viewModelObservableSubject.switchMap(o -> o);
  private Optional<EcceHomoViewModel> viewModel = Optional.empty();
  public EcceHomoSelectArtActionView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
  private Optional<State> state = Optional.empty();

  public EcceHomoSelectArtActionView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    bindToEcceHomo();
  }

  @Override public void onEcceHomoViewModelProvided(Observable<EcceHomoViewModel> observable) {
    viewModelObservableSubject.onNext(observable);
  }

  @Override public void setState(State state) {
    this.state = Optional.of(state);
  }

  @Override public State state() {
    return state.orElseThrow(() -> new NullPointerException("state == null"));
  }

  private void bindToEcceHomo() {
    // A new subscription is made on each attach; bindView ends it on detach, so a reattached view
    // does not keep two.
    viewModelObservable.compose(RxLifecycleAndroid.bindView(this))
      .map(Optional::of)
      .subscribe(viewModel -> this.viewModel = viewModel);
  }

  /**
   * Pops by state id, and only when canPopState accepts that id.
   */
  @OnClick(R.id.destructive) void onDestructiveActionClicked() {
    viewModel.ifPresent(vm -> state
      .map(s -> s.id)
      .filter(vm::canPopState)
      .ifPresent(stateId -> vm.popState(false, stateId)));
  }
}
