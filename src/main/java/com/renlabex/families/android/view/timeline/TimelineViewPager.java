/*
 * Shows the timeline's tabs as swipeable pages and keeps them in step with the current
 * TimelineViewModel. Each call to onTimelineViewModelProvided pushes a new view-model stream, and
 * switchMap follows only the latest one. The adapter and the attach-time subscriptions all read
 * that one stream. While attached, the pager moves to the page the view model asks to restore, and
 * it sends page selections and scroll offsets back to the latest view model until the view
 * detaches.
 */
package com.renlabex.families.android.view.timeline;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.jakewharton.rxbinding.support.v4.view.RxViewPager;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.viewmodel.timeline.TimelineViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class TimelineViewPager extends ViewPager
    implements TimelineViewModel.Subscriber {

  /**
   * A BehaviorSubject replays the last stream it received, so a stream provided before attach
   * still reaches the subscriptions made in onAttachedToWindow.
   */
  private final BehaviorSubject<Observable<TimelineViewModel>> viewModelObservableSubject =
      BehaviorSubject.create();

  private final Observable<TimelineViewModel> viewModelObservable =
      viewModelObservableSubject.switchMap(o -> o);

  private final TimelineViewPagerAdapter adapter;

  public TimelineViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    adapter = new TimelineViewPagerAdapter(context, viewModelObservable);
    setAdapter(adapter);
  }

  @Override
  public void onTimelineViewModelProvided(Observable<TimelineViewModel> observable) {
    viewModelObservableSubject.onNext(observable);
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // The adapter starts listening for tab lists before the restore subscription below, so pages
    // can exist when setCurrentItem runs.
    adapter.onAttachedToWindow();

    viewModelObservable.switchMap(TimelineViewModel::restorePageObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(this::setCurrentItem);

    RxViewPager.pageSelections(this)
        .switchMap(pageNum -> viewModelObservable.take(1)
            .map(vm -> Tuple.create(vm, pageNum)))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(tuple -> tuple.first.setSelectedPage(getContext(), tuple.second));

    com.renlabex.families.android.utility.rx.viewpager.RxViewPager.horizontalOffset(this)
        .switchMap(offset -> viewModelObservable.take(1)
            .map(viewModel -> Tuple.create(viewModel, offset)))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(tuple -> tuple.first.setHorizontalOffset(tuple.second));
  }

  @Override
  protected void onDetachedFromWindow() {
    adapter.onDetachedFromWindow();
    super.onDetachedFromWindow();
  }
}
