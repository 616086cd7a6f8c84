/*
 * A header bar for the onboarding children step: it shows a title, a next button and a progress
 * indicator, and sends next-button clicks back to the current view model. Every binding reads from
 * viewModelSubject, which the forwarder is built on. ButterKnife must fill the fields on inflate
 * before the bindings are made on attach. Each attach subscribes again, and RxLifecycle ends those
 * subscriptions on detach.
 */
package com.renlabex.families.android.view.onboard.children;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.ViewModelForwarder;
import com.renlabex.families.android.viewmodel.onboard.ChildrenViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ChildrenActionView extends RelativeLayout implements ChildrenViewModel.Subscriber {
  @BindView(R.id.title) TextView title;
  @BindView(R.id.next) View next;
  @BindView(R.id.next_indeterminate) View nextIndeterminate;

  /**
   * A BehaviorSubject replays its latest view model to each new subscriber, so bindings made on a
   * later attach start with the current model.
   */
  private final BehaviorSubject<ChildrenViewModel> viewModelSubject = BehaviorSubject.create();
  private final ViewModelForwarder<ChildrenViewModel> viewModelForwarder =
      new ViewModelForwarder<>(this, viewModelSubject);

  public ChildrenActionView(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0);
  }

  public ChildrenActionView(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    bindToViewModel();
    // Runs after bindToViewModel, so the bindings are already subscribed to viewModelSubject
    // before the forwarder is told to restart.
    viewModelForwarder.restartIfStopped();
  }

  @Override
  public void onChildrenViewModelProvided(Observable<ChildrenViewModel> viewModelObservable) {
    viewModelForwarder.forward(viewModelObservable);
  }

  private void bindToViewModel() {
    // withLatestFrom drops any click that comes before the first view model, and otherwise pairs
    // the click with the newest model.
    RxView.clicks(next)
        .withLatestFrom(viewModelSubject, (__, viewModel) -> viewModel)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(ChildrenViewModel::triggerNext);

    // switchMap drops the previous model's stream when a new model arrives, so an old model can no
    // longer toggle the button.
    viewModelSubject
        .switchMap(ChildrenViewModel::nextEnabledObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(RxView.enabled(next));

    // getContext() is captured when each model arrives, so the title is resolved against this
    // view's current context.
    viewModelSubject
        .switchMap(viewModel -> viewModel.actionViewTitleObservable(getContext()))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(RxTextView.text(title));

    viewModelSubject
        .switchMap(ChildrenViewModel::completeProgressVisibleObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(RxView.visibility(nextIndeterminate));
  }
}
