/*
 * Wires the back control to the learning-tag view model: the host supplies an observable of view
 * models, and each click on the bound back view takes one value from the latest of them and calls
 * back on it. The subject replays the last supplied observable, so the provider callback can come
 * before or after attachment. The click subscription is created on attach and ends through the
 * view lifecycle binding.
 */
package com.renlabex.families.android.view.learningtag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.learningtag.LearningTagViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class LearningTagActionView extends FrameLayout implements LearningTagViewModel.Subscriber {

  /**
   * Holds the most recent observable handed in by the provider; the switchMap below follows only
   * the newest one, so supplying another drops emissions from the previous stream.
   */
  private final BehaviorSubject<Observable<LearningTagViewModel>> viewModelObservableSubject =
      BehaviorSubject.create();
  private final Observable<LearningTagViewModel> viewModelObservable =
      viewModelObservableSubject.switchMap(viewModelObservable -> viewModelObservable);

  @BindView(R.id.back) View back;

  public LearningTagActionView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LearningTagActionView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  @Override public void onLearningTagViewModelProvided(Observable<LearningTagViewModel> viewModel) {
    viewModelObservableSubject.onNext(viewModel);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // take(1) makes each click act once on the current view model, and switchMap drops a pending
    // lookup if another click comes first; back must already be bound by onFinishInflate when this
    // runs.
    RxView.clicks(back)
        .switchMap(aVoid -> viewModelObservable.take(1))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(LearningTagViewModel::back);
  }
}
