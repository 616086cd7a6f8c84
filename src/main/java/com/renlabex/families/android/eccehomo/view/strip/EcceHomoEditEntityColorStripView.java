/*
 * Contextual strip for choosing an entity colour. It passes both the view-model stream and the
 * spring system on to an embedded colour-select RecyclerView, and offers success, destructive and
 * click-absorbing controls. Incoming streams go through a subject and switchMap, so the strip and
 * the recycler follow the same newest stream. On attach, the strip caches the latest view model
 * for its pop-state buttons.
 */
package com.renlabex.families.android.eccehomo.view.strip;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.rebound.SpringSystem;
import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.model.state.State;
import com.renlabex.families.android.eccehomo.view.EcceHomoView;
import com.renlabex.families.android.eccehomo.view.entity.EcceHomoEntityColorSelectRecyclerView;
import com.renlabex.families.android.eccehomo.view.strip.transition.StripPointTransitionView;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;
import com.renlabex.families.android.utility.Optional;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class EcceHomoEditEntityColorStripView extends StripPointTransitionView
    implements EcceHomoContextualStrip, EcceHomoViewModel.Subscriber, EcceHomoView.SpringSystemConnectable {

  /**
   * The BehaviorSubject replays the latest stream, so subscribers that join after it was supplied,
   * such as the recycler, still receive it.
   */
  private final BehaviorSubject<Observable<EcceHomoViewModel>> viewModelObservableSubject =
      BehaviorSubject.create();
  private final Observable<EcceHomoViewModel> viewModelObservable = viewModelObservableSubject
      .switchMap(o -> o);

  @BindView(R.id.color_select) EcceHomoEntityColorSelectRecyclerView colorSelectRecyclerView;

  private Optional<EcceHomoViewModel> viewModel = Optional.empty();
  private Optional<State> state = Optional.empty();

  public EcceHomoEditEntityColorStripView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public EcceHomoEditEntityColorStripView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
    // The recycler receives the derived stream once, at inflate time; streams supplied later reach
    // it through the subject.
    colorSelectRecyclerView.onEcceHomoViewModelProvided(viewModelObservable);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    bindToEcceHomo();
  }

  @Override public void onEcceHomoViewModelProvided(Observable<EcceHomoViewModel> viewModel) {
    viewModelObservableSubject.onNext(viewModel);
  }

  /**
   * The strip keeps nothing itself, and the recycler must already be bound, so this has to run
   * after inflation.
   */
  @Override public void onSpringSystemConnected(SpringSystem springSystem) {
    colorSelectRecyclerView.onSpringSystemConnected(springSystem);
  }

  @Override public void setState(State state) {
    this.state = Optional.of(state);
  }

  @Override public State state() {
    return state.orElseThrow(() -> new NullPointerException("state == null"));
  }

  private void bindToEcceHomo() {
    viewModelObservable.compose(RxLifecycleAndroid.bindView(this))
        .map(Optional::of)
        .subscribe(viewModel -> this.viewModel = viewModel);
  }

  @OnClick(R.id.success) void onSuccessClicked() {
    // Pops only when a state is set, a view model has been cached and canPopState returns true for
    // the state's id; this handler passes true.
    state.ifPresent(state -> viewModel.filter(vm -> vm.canPopState(state.id))
        .ifPresent(vm -> vm.popState(true, state.id)));
  }

  @OnClick(R.id.destructive) void onDestructiveClicked() {
    // Applies the same checks as onSuccessClicked but passes false to popState.
    state.ifPresent(state -> viewModel.filter(vm -> vm.canPopState(state.id))
        .ifPresent(vm -> vm.popState(false, state.id)));
  }

  /**
   * Setting a click listener on the container makes it clickable, so taps on it end there.
   */
  @OnClick(R.id.action_container) void onAbsorbClicked() {
    // Intentionally empty: absorbs clicks on the action container
  }
}
