/*
 * Retained worker that fetches education activity for the timeline's education tab, stores it in
 * the local moment table and reports progress to that tab's view model. The tab view model comes
 * from each TimelineViewModel supplied through onTimelineViewModelProvided, and each new instance
 * gets this worker's working and error subjects registered on it. Fetches are requested by the
 * view model or triggered by a change in the session's children, and all of them go through
 * fetchEducationActivity, which cancels the previous fetch. The newest notification date is
 * recorded as latest activity once the tab has stayed visible.
 */
package com.renlabex.families.android.fragment.dashboard.timeline;

import android.os.Bundle;

import com.renlabex.families.android.account.LatestActivity;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.model.data.MomentDao;
import com.renlabex.families.android.model.entity.Child;
import com.renlabex.families.android.model.entity.EducationActivityResponse;
import com.renlabex.families.android.model.entity.NotificationDateMeta;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.DatabaseUtils;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.timeline.EducationCollectionTabViewModel;
import com.renlabex.families.android.viewmodel.timeline.TimelineCollectionTabViewModel;
import com.renlabex.families.android.viewmodel.timeline.TimelineViewModel;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public final class EducationTabWorkerFragment extends BaseTimelineTabWorkerFragment
    implements TimelineViewModel.Subscriber {
  private final BehaviorSubject<Observable<TimelineViewModel>> viewModelObservableSubject =
      BehaviorSubject.create();
  /**
   * Identity comparison lets a TimelineViewModel that keeps the same tab view model pass without
   * registering the subjects again or restarting the fetch subscriptions.
   */
  private final Observable<EducationCollectionTabViewModel> viewModelObservable =
      viewModelObservableSubject
          .switchMap(vm -> vm)
          .map(TimelineViewModel::educationTabViewModel)
          .distinctUntilChanged((a, b) -> a == b);

  /**
   * The plain subjects serve first-page loads and the page subjects serve later pages; all start
   * idle (false) or with no error (null).
   */
  private final BehaviorSubject<Boolean> workingSubject = BehaviorSubject.create(false);
  private final BehaviorSubject<Boolean> pageWorkingSubject = BehaviorSubject.create(false);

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
          // The flag is false for the first-page subjects and true for the paging ones, so the
          // view model can tell the two kinds of progress and error apart.
          vm.addWorkingObservable(workingSubject.compose(RxUtils.shortcutObserveOnMain()), false);
          vm.addWorkingObservable(pageWorkingSubject.compose(RxUtils.shortcutObserveOnMain()), true);

          vm.addNullableErrorObservable(errorSubject.compose(RxUtils.shortcutObserveOnMain()), false);
          vm.addNullableErrorObservable(pageErrorSubject.compose(RxUtils.shortcutObserveOnMain()), true);
        });

    // Each request carries ids and a date string; a null date asks for the first page.
    viewModelObservable
        .switchMap(EducationCollectionTabViewModel::fetchEducationActivityObservable)
        .compose(bindToLifecycle())
        .subscribe(cid -> fetchEducationActivity(cid.first, cid.second));

    // Only real changes reload the tab: the value current at subscription is skipped and repeats
    // are dropped. For each change the tab is marked as having no successful response, the stored
    // education moments are cleared on the io scheduler, and a first-page fetch with a null date
    // then runs on the main thread for the new children's ids; switchMap lets a newer change
    // abandon one still waiting for the view model.
    Session.currentChildrenObservable()
        .distinctUntilChanged()
        .skip(1) // Ignore initial value
        .switchMap(c ->
            viewModelObservable
                .take(1)
                .doOnNext(vm -> vm.setHasSuccessfulResponse(false))
                .map(vm -> c))
        .observeOn(Schedulers.io())
        .doOnNext(c -> {
          // A failure to clear is ignored so the refetch still runs.
          try {
            DatabaseUtils.dao(MomentDao.class).setEducationMoments(Collections.emptyList());
          } catch (Exception e) {
            // Ignore
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(c -> fetchEducationActivity(Sequence.of(c).map(Child::id), null));

    // The latest notification date is written under the education key only after the tab has
    // stayed visible for 1.5 seconds; hiding the tab sooner drops the pending date, and an
    // unchanged date is not written twice.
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
        .subscribe(lad -> LatestActivity.setLatestActivityLocal(LatestActivity.LATEST_ACTIVITY_EDUCATION_ACTIVITY, lad));
  }

  @Override public void onTimelineViewModelProvided(Observable<TimelineViewModel> timelineViewModelObservable) {
    viewModelObservableSubject.onNext(timelineViewModelObservable);
  }

  private void fetchEducationActivity(List<String> educatorIds, String dateString) {
    // Only one fetch runs at a time, so a new call cancels the running one whichever page it was
    // loading.
    RxUtils.unsubscribeIfNonNull(workSubscription);

    // Both error streams are cleared before every fetch so an earlier failure is not shown beside
    // the new request.
    errorSubject.onNext(null);
    pageErrorSubject.onNext(null);

    // Deferred so the API call is made only on subscription; after storing the moments and any
    // notification date, each response is paired with the current tab view model and its item
    // count, which the success action uses for paging.
    Observable<Tuple2<EducationCollectionTabViewModel, Integer>> request =
        Observable.defer(() -> RestUtils.api()
            .getMoments()
            .renlabex(
                educatorIds,
                dateString,
                EducationCollectionTabViewModel.PAGE_SIZE,
                EducationCollectionTabViewModel.MEDIA_COUNT))
            .doOnNext(r -> {
              MomentDao momentDao = DatabaseUtils.dao(MomentDao.class);

              // A null date marks a first page, which replaces the stored education moments; any
              // other date appends the page to them.
              if (dateString == null) {
                momentDao.setEducationMoments(r.activity());
              } else {
                momentDao.appendEducationMoments(r.activity());
              }
            })
            .doOnNext(r ->
                Optional.ofNullable(r.meta())
                    .map(NotificationDateMeta::notificationDate)
                    .ifPresent(latestActivityDateSubject::onNext))
            .switchMap(r ->
                viewModelObservable.take(1).map(vm -> Tuple.create(vm, r.activity().size())))
            .compose(this.<Tuple2<EducationCollectionTabViewModel, Integer>>applyDefaultNetworkSchedulers());

    // First-page and later-page fetches report progress on separate subjects, matching the flags
    // given when the subjects were registered.
    Action1<Boolean> workingAction = (dateString == null) ? workingSubject::onNext : pageWorkingSubject::onNext;
    Observable<Tuple2<EducationCollectionTabViewModel, Integer>> observable =
        request
            .compose(this.<Tuple2<EducationCollectionTabViewModel, Integer>>applyWorkingWhileSubscribed(workingAction))
            .compose(bindUntilEvent(FragmentEvent.DESTROY));

    Action1<Tuple2<EducationCollectionTabViewModel, Integer>> successAction = t -> {
      t.first.setHasSuccessfulResponse(true);
      // A page of PAGE_SIZE items may have more after it; a short page ends paging. For example, 12 items
      // set hasNextPage to false.
      t.first.setHasNextPage(t.second >= EducationCollectionTabViewModel.PAGE_SIZE);
    };
    // Failures are routed the same way, to the first-page or the page error subject.
    Action1<Throwable> failureAction = (dateString == null) ? errorSubject::onNext : pageErrorSubject::onNext;

    // Stored so the next fetch can cancel this one; the request also ends when the fragment is
    // destroyed.
    workSubscription = observable.subscribe(successAction, failureAction);
  }
}
