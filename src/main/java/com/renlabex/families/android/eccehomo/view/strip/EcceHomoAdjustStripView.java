/*
 * Abstract strip with a SeekBar that expresses an adjustment as a fraction from 0 to 1, plus
 * success and destructive buttons that pop this strip's State from the view model. It follows the
 * newest view-model stream through a subject and switchMap, caches the latest view model on
 * attach, and passes the stream to the subclass through onBindToViewModel. Subclasses use
 * setAdjustment to move the bar and adjustmentChanges to observe the user's drags.
 */
package com.renlabex.families.android.eccehomo.view.strip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxSeekBar;
import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.model.state.State;
import com.renlabex.families.android.eccehomo.view.strip.transition.StripPointTransitionView;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;
import com.renlabex.families.android.utility.Optional;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

public abstract class EcceHomoAdjustStripView extends StripPointTransitionView
    implements EcceHomoContextualStrip, EcceHomoViewModel.Subscriber {

  /**
   * 1000 steps give the fraction a resolution of 0.001; onFinishInflate sets the bar's maximum to
   * this value.
   */
  private int MAX_ADJUST = 1000;

  private final BehaviorSubject<Observable<EcceHomoViewModel>> viewModelObservableSubject =
      BehaviorSubject.create();
  private final Observable<EcceHomoViewModel> viewModelObservable = viewModelObservableSubject
      .switchMap(o -> o);

  @BindView(R.id.adjust) SeekBar adjust;

  private Optional<EcceHomoViewModel> viewModel = Optional.empty();
  private Optional<State> state = Optional.empty();

  public EcceHomoAdjustStripView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EcceHomoAdjustStripView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  protected Action1<? super Float> setAdjustment() {
    // The cast truncates, so a fraction of 0.4567 becomes progress 456.
    return fraction -> adjust.setProgress((int) (fraction * MAX_ADJUST));
  }

  protected Observable<Float> adjustmentChanges() {
    // userChanges emits only changes the user makes, so values set through setAdjustment do not
    // come back here; for example, progress 250 maps to 0.25.
    return RxSeekBar.userChanges(adjust)
        .map(progress -> ((float) progress) / ((float) MAX_ADJUST));
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
    // The maximum can only be set after binding, because adjust is null before then.
    adjust.setMax(MAX_ADJUST);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    bindToEcceHomo();
  }

  @Override public void setState(State state) {
    this.state = Optional.of(state);
  }

  @Override public State state() {
    // Throws a NullPointerException if setState has not been called.
    return state.orElseThrow(() -> new NullPointerException("state == null"));
  }

  @Override public void onEcceHomoViewModelProvided(Observable<EcceHomoViewModel> viewModel) {
    viewModelObservableSubject.onNext(viewModel);
  }

  protected abstract void onBindToViewModel(Observable<EcceHomoViewModel> viewModel);

  private void bindToEcceHomo() {
    viewModelObservable.compose(RxLifecycleAndroid.bindView(this))
        .subscribe(viewModel -> this.viewModel = Optional.of(viewModel));
    onBindToViewModel(viewModelObservable);
  }

  @OnClick(R.id.success) void onSuccessClicked() {
    // Pops only when a state is set, a view model has been cached and that view model reports
    // canPopState for this state's id; it passes true here and false in onDestructiveClicked.
    state.ifPresent(state -> viewModel.filter(vm -> vm.canPopState(state.id))
        .ifPresent(vm -> vm.popState(true, state.id)));
  }

  @OnClick(R.id.destructive) void onDestructiveClicked() {
    // Applies the same three checks as onSuccessClicked but passes false to popState.
    state.ifPresent(state -> viewModel.filter(vm -> vm.canPopState(state.id))
        .ifPresent(vm -> vm.popState(false, state.id)));
  }
}
