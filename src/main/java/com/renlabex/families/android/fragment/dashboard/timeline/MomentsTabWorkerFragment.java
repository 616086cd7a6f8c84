package com.renlabex.families.android.fragment.dashboard.timeline;

import android.os.Bundle;

import com.renlabex.families.android.account.LatestActivity;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.model.data.MomentDao;
import com.renlabex.families.android.model.entity.NotificationDateMeta;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.DatabaseUtils;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.timeline.MomentsCollectionTabViewModel;
import com.renlabex.families.android.viewmodel.timeline.TimelineCollectionTabViewModel;
import com.renlabex.families.android.viewmodel.timeline.TimelineViewModel;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

/**
 * Retained worker for the family moments tab. It fetches moments, stores them through MomentDao,
 * and reports working, error and paging state into the tab's view model.
 */
public final class MomentsTabWorkerFragment extends BaseTimelineTabWorkerFragment
    implements TimelineViewModel.Subscriber {
  private final BehaviorSubject<Observable<TimelineViewModel>> viewModelObservableSubject =
      BehaviorSubject.create();
  /**
   * Identity comparison: the setup in onCreate runs once per distinct tab view model instance.
   */
  private final Observable<MomentsCollectionTabViewModel> viewModelObservable =
      viewModelObservableSubject
          .switchMap(vm -> vm)
          .map(TimelineViewModel::momentTabViewModel)
          .distinctUntilChanged((a, b) -> a == b);

  private final BehaviorSubject<Boolean> workingSubject = BehaviorSubject.create(false);
  private final BehaviorSubject<Boolean> pageWorkingSubject = BehaviorSubject.create(false);

  /**
   * Null means there is no error. Every fetch resets both subjects to null before it starts.
   */
  private final BehaviorSubject<Throwable> errorSubject = BehaviorSubject.create((Throwable) null);
  private final BehaviorSubject<Throwable> pageErrorSubject =
      BehaviorSubject.create((Throwable) null);

  private final BehaviorSubject<Date> latestActivityDateSubject =
      BehaviorSubject.create((Date) null);

  private Subscription workSubscription;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    viewModelObservable
        .compose(bindToLifecycle())
        .subscribe(vm -> {
          vm.addWorkingObservable(workingSubject.compose(RxUtils.shortcutObserveOnMain()), false);
          vm.addWorkingObservable(pageWorkingSubject.compose(RxUtils.shortcutObserveOnMain()), true);

          vm.addNullableErrorObservable(errorSubject.compose(RxUtils.shortcutObserveOnMain()), false);
          vm.addNullableErrorObservable(pageErrorSubject.compose(RxUtils.shortcutObserveOnMain()), true);
        });

    // The tab asks for the first page on subscribe, on refresh and on a change of children, and
    // for the next page with the oldest stored moment id.
    viewModelObservable
        .switchMap(MomentsCollectionTabViewModel::fetchMomentsObservable)
        .compose(bindToLifecycle())
        .subscribe(cid -> fetchMoments(cid.first, cid.second));

    // A change of children (the first value is skipped) refreshes the first page for them.
    Session.currentChildrenObservable()
        .distinctUntilChanged()
        .skip(1)
        .switchMap(c -> viewModelObservable.take(1))
        .compose(bindToLifecycle())
        .subscribe(MomentsCollectionTabViewModel::refresh);

    // While the tab is visible, each date is recorded after 1500 ms, as the education tab does.
    viewModelObservable
        .switchMap(TimelineCollectionTabViewModel::isVisibleObservable)
        .switchMap(v ->
            (v)
                ? latestActivityDateSubject
                    .filter(RxUtils.nonNull())
                    .delay(1500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                : Observable.<Date>never())
        .compose(bindToLifecycle())
        .distinctUntilChanged()
        .subscribe(lad -> LatestActivity.setLatestActivityLocal(LatestActivity.LATEST_ACTIVITY_MOMENTS, lad));
  }

  @Override public void onTimelineViewModelProvided(Observable<TimelineViewModel> timelineViewModelObservable) {
    viewModelObservableSubject.onNext(timelineViewModelObservable);
  }

  /**
   * A null beforeId means a first-page load: results replace the stored moments and drive
   * workingSubject and errorSubject. Otherwise results are appended and drive the page subjects.
   */
  private void fetchMoments(List<String> childIds, String beforeId) {
    RxUtils.unsubscribeIfNonNull(workSubscription);

    errorSubject.onNext(null);
    pageErrorSubject.onNext(null);

    Observable<Tuple2<MomentsCollectionTabViewModel, Integer>> request =
        Observable.defer(() -> RestUtils.api()
            .getMoments()
            .moments(childIds, beforeId, MomentsCollectionTabViewModel.PAGE_SIZE))
            .doOnNext(r -> {
              MomentDao momentDao = DatabaseUtils.dao(MomentDao.class);

              if (beforeId == null) {
                momentDao.setMoments(r.moments());
              } else {
                momentDao.appendMoments(r.moments());
              }
            })
            .doOnNext(r ->
                Optional.ofNullable(r.meta())
                    .map(NotificationDateMeta::notificationDate)
                    .ifPresent(latestActivityDateSubject::onNext))
            .switchMap(r ->
                viewModelObservable.take(1).map(vm -> Tuple.create(vm, r.moments().size())))
            .compose(this.<Tuple2<MomentsCollectionTabViewModel, Integer>>applyDefaultNetworkSchedulers());

    Action1<Boolean> workingAction = (beforeId == null) ? workingSubject::onNext : pageWorkingSubject::onNext;
    Observable<Tuple2<MomentsCollectionTabViewModel, Integer>> observable =
        request
            .compose(this.<Tuple2<MomentsCollectionTabViewModel, Integer>>applyWorkingWhileSubscribed(workingAction))
            .compose(bindUntilEvent(FragmentEvent.DESTROY));

    Action1<Tuple2<MomentsCollectionTabViewModel, Integer>> successAction = t -> {
      t.first.setHasSuccessfulResponse(true);
      // A full page may have more after it; a short page ends paging.
      t.first.setHasNextPage(t.second >= MomentsCollectionTabViewModel.PAGE_SIZE);
    };
    Action1<Throwable> failureAction = (beforeId == null) ? errorSubject::onNext : pageErrorSubject::onNext;

    workSubscription = observable.subscribe(successAction, failureAction);
  }
}
