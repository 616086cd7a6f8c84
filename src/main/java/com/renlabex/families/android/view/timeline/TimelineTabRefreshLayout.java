/*
 * Connects a swipe-to-refresh layout to the current tab view model. While attached, the spinner
 * follows the latest model's refreshing stream, and each pull calls refresh on whichever model is
 * current. setViewModel may run before attach, since the subject replays the last model.
 */
package com.renlabex.families.android.view.timeline;

import android.content.Context;
import android.util.AttributeSet;

import com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout;
import com.renlabex.families.android.R;
import com.renlabex.families.android.view.PreMeasureSwipeRefreshLayout;
import com.renlabex.families.android.viewmodel.timeline.TimelineCollectionTabViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.subjects.BehaviorSubject;

public final class TimelineTabRefreshLayout extends PreMeasureSwipeRefreshLayout {

  private final BehaviorSubject<TimelineCollectionTabViewModel> viewModelSubject =
      BehaviorSubject.create();

  public TimelineTabRefreshLayout(
      Context context, AttributeSet attrs) {
    super(context, attrs);
    setColorSchemeResources(R.color.app_accent);
  }

  void setViewModel(TimelineCollectionTabViewModel viewModel) {
    viewModelSubject.onNext(viewModel);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    viewModelSubject.switchMap(
        TimelineCollectionTabViewModel::showRefreshingObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(RxSwipeRefreshLayout.refreshing(this));

    // take(1) reads the current model once per pull, so a model set later receives the pulls that
    // follow.
    RxSwipeRefreshLayout.refreshes(this)
        .switchMap(__ -> viewModelSubject.take(1))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(TimelineCollectionTabViewModel::refresh);
  }
}
