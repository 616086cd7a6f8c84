package com.renlabex.families.android.viewmodel.dashboard;

import android.net.Uri;
import android.os.Bundle;

import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.R;
import com.renlabex.families.android.account.LatestActivity;
import com.renlabex.families.android.model.dashboard.DashboardNavigationItem;
import com.renlabex.families.android.model.dashboard.DashboardNavigationItems;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.capture.select.CaptureSelectEnMasseViewModelImpl;
import com.renlabex.families.android.viewmodel.timeline.TimelineViewModel;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * Dashboard view model; it is also its own navigation view model. The first tab (timeline) is
 * current until another one is chosen.
 */
public final class DashboardViewModelImpl extends BaseViewModelImpl
        implements DashboardViewModel, DashboardNavigationViewModel {

    private final BehaviorSubject<DashboardNavigationItem> currentNavigationSubject = BehaviorSubject.create();
    private final PublishSubject<ActionButtonEvent> actionButtonEventsSubject = PublishSubject.create();
    private final BehaviorSubject<Observable<TimelineViewModel>> timelineViewModelObservableSubject =
            BehaviorSubject.create();
    private final Observable<TimelineViewModel> timelineViewModelObservable =
            timelineViewModelObservableSubject.switchMap(o -> o);

    public static DashboardViewModelImpl with(Bundle savedInstanceState) {
        return new DashboardViewModelImpl();
    }

    private DashboardViewModelImpl() {
        DashboardNavigationItems.all()
                .take(1)
                .map(items -> items.get(0))
                .subscribe(currentNavigationSubject::onNext);
    }

    // DashboardViewModel

    @Override
    public DashboardNavigationViewModel navigationViewModel() {
        return this;
    }

    @Override
    public Observable<Uri> uriObservable() {
        return currentNavigationSubject.map(item -> {
            if (item.id == R.id.dashboard_navigation_messages) {
                return Routing.COMMUNITY;
            } else if (item.id == R.id.dashboard_navigation_activity_stream) {
                return Routing.NOTIFICATIONS;
            } else if (item.id == R.id.dashboard_navigation_settings) {
                return Routing.SETTINGS;
            }
            return Routing.MOMENTS;
        }).distinctUntilChanged();
    }

    @Override
    public Observable<Boolean> actionButtonVisibleObservable() {
        return currentNavigationSubject
                .map(item -> actionType(item) != -1)
                .distinctUntilChanged();
    }

    @Override
    public void triggerActionPressed() {
        int type = actionType(currentNavigationSubject.getValue());
        if (type == -1) {
            return;
        }
        actionButtonEventsSubject.onNext(new ActionButtonEvent(type));
        // The timeline's action starts a new moment; the messages tab handles its own event.
        if (type == ACTION_TIMELINE) {
            routingRequestedSubject.onNext(Tuple.create(
                    Routing.CAPTURE_SELECT_EN_MASSE,
                    new CaptureSelectEnMasseViewModelImpl.Builder().build()));
        }
    }

    @Override
    public Observable<ActionButtonEvent> actionButtonEventsObservable() {
        return actionButtonEventsSubject;
    }

    @Override
    public void setPathSegments(List<String> pathSegments) {
        final int id;
        switch (pathSegments.get(0)) {
            case "stories":
                id = R.id.dashboard_navigation_timeline;
                // The timeline view model exists once the timeline tab's worker is added, so the
                // segments wait for it.
                timelineViewModelObservable
                        .take(1)
                        .subscribe(vm -> vm.onNewDashboardPathSegments(FamiliesApp.getApp(), pathSegments));
                break;
            case "community":
                id = R.id.dashboard_navigation_messages;
                break;
            case "notifications":
                id = R.id.dashboard_navigation_activity_stream;
                break;
            case "settings":
                id = R.id.dashboard_navigation_settings;
                break;
            default:
                return;
        }
        DashboardNavigationItems.itemForId(id)
                .take(1)
                .filter(item -> item != null)
                .subscribe(this::setCurrentNavigationItem);
    }

    @Override
    public void setTimelineViewModelObservable(Observable<TimelineViewModel> observable) {
        timelineViewModelObservableSubject.onNext(observable);
    }

    // DashboardNavigationViewModel

    @Override
    public Observable<DashboardNavigationItem> currentNavigationObservable() {
        return currentNavigationSubject.distinctUntilChanged();
    }

    @Override
    public void setCurrentNavigationItem(DashboardNavigationItem item) {
        currentNavigationSubject.onNext(item);
    }

    /**
     * The timeline is unread while either of its feeds is; messages while the server's latest
     * channel activity is newer than the one last seen here.
     */
    @Override
    public Observable<List<Boolean>> hasUnreadObservable() {
        Observable<Boolean> timelineUnread = timelineViewModelObservable
                .switchMap(vm -> Observable.combineLatest(
                        vm.hasUnreadFamilyObservable(),
                        vm.hasUnreadEducationObservable(),
                        (family, education) -> family || education))
                .startWith(false);
        Observable<Boolean> messagesUnread = Observable.combineLatest(
                LatestActivity.latestActivityLocalObservable()
                        .map(latest -> latest.channels() != null ? latest.channels() : new Date(Long.MAX_VALUE)),
                LatestActivity.latestActivityServerObservable()
                        .map(latest -> latest.channels() != null ? latest.channels() : new Date(0)),
                (local, server) -> local.compareTo(server) < 0)
                .startWith(false);
        return Observable.combineLatest(timelineUnread, messagesUnread,
                (timeline, messages) -> Arrays.asList(timeline, messages, false, false))
                .distinctUntilChanged();
    }

    private static int actionType(DashboardNavigationItem item) {
        if (item == null) {
            return -1;
        } else if (item.id == R.id.dashboard_navigation_timeline) {
            return ACTION_TIMELINE;
        } else if (item.id == R.id.dashboard_navigation_messages) {
            return ACTION_MESSAGES;
        }
        return -1;
    }
}
