/*
 * Retained fragment that creates the dashboard view model from saved state and hands it the
 * timeline view model stream. It also keeps the server's latest-activity data current. A fetch is
 * triggered once in onCreate and again on each change of the current children after their first
 * value. Each fetch sends the children's ids and stores the result through
 * LatestActivity.setLatestActivityServer. Timeline view models arrive through
 * onTimelineViewModelProvided and are flattened so the newest source wins.
 */
package com.renlabex.families.android.fragment.dashboard;

import android.os.Bundle;

import com.renlabex.families.android.account.LatestActivity;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.model.entity.Child;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.dashboard.DashboardViewModel;
import com.renlabex.families.android.viewmodel.dashboard.DashboardViewModelImpl;
import com.renlabex.families.android.viewmodel.timeline.TimelineViewModel;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public final class DashboardWorkerFragment extends BaseRetainedFragment
    implements DashboardViewModel.Provider, TimelineViewModel.Subscriber {

  private final BehaviorSubject<DashboardViewModel> viewModelSubject = BehaviorSubject.create();
  /**
   * This holds the newest timeline source, and switchMap below lets a later source replace an
   * earlier one.
   */
  private final BehaviorSubject<Observable<TimelineViewModel>> timelineViewModelObservableSubject =
      BehaviorSubject.create();

  private final Observable<TimelineViewModel> timelineViewModelObservable =
      timelineViewModelObservableSubject.switchMap(o -> o);

  /**
   * This is a trigger stream whose values are null, because it only signals that a fetch is
   * wanted.
   */
  private final PublishSubject<Void> fetchLatestActivitySubject = PublishSubject.create();

  private Subscription refreshSubscription;

  private Date staleUserLastRefreshed;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    viewModelSubject.onNext(DashboardViewModelImpl.with(savedInstanceState));
    // The BehaviorSubject already holds the view model created above, so it receives the timeline
    // observable as soon as this subscribes.
    viewModelSubject
        .compose(bindToLifecycle())
        .subscribe(vm -> vm.setTimelineViewModelObservable(timelineViewModelObservable));

    // The binding must come before the trigger, because a PublishSubject does not replay, and an
    // earlier onNext would be lost.
    bindToLatestActivity();
    fetchLatestActivitySubject.onNext(null);
  }

  @Override
  public Observable<DashboardViewModel> dashboardViewModelObservable() {
    return viewModelSubject;
  }

  private void bindToLatestActivity() {
    // Refetch back end latest activity info.
    Session.currentChildrenObservable()
        .skip(1)
        .compose(bindToLifecycle())
        .subscribe(__ -> fetchLatestActivitySubject.onNext(null));

    // Triggers within 10 ms of each other collapse into one fetch, on the main thread. switchMap
    // cancels an older request when a newer trigger arrives. A failed request becomes null and is
    // filtered out, so it emits nothing and the outer chain stays subscribed for later triggers.
    fetchLatestActivitySubject
        .debounce(10, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        .switchMap(__ -> Session.currentChildrenObservable().take(1)
            .map(children -> Sequence.of(children).map(Child::renlabexId)))
        .switchMap(ids -> RestUtils.api().getLatest().latestActivity(ids)
            .onErrorReturn(throwable -> null)
            .filter(RxUtils.nonNull())
            .compose(applyDefaultNetworkSchedulers()))
        .compose(bindToLifecycle())
        .subscribe(
            latest -> LatestActivity.setLatestActivityServer(latest.latestActivity()),
            Timber::e);
  }

  private boolean canRerouteUser() {
    FragmentEvent currentEvent = lifecycle().toBlocking().first();

    return !CollectionUtils.asSet(new FragmentEvent[]{
        FragmentEvent.PAUSE,
        FragmentEvent.STOP,
        FragmentEvent.DESTROY_VIEW,
        FragmentEvent.DESTROY,
        FragmentEvent.DETACH})
        .contains(currentEvent);
  }

  @Override
  public void onTimelineViewModelProvided(Observable<TimelineViewModel> timelineViewModelObservable) {
    // The source is pushed into the subject, where switchMap makes it replace any earlier one.
    this.timelineViewModelObservableSubject.onNext(timelineViewModelObservable);
  }
}
