package com.renlabex.families.android.viewmodel.dashboard;

import android.net.Uri;

import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.timeline.TimelineViewModel;

import java.util.List;

import rx.Observable;

/**
 * Screen-level view model of the dashboard: navigation, the floating action button and the
 * dashboard path of the launch URI.
 */
public interface DashboardViewModel extends BaseViewModel {

    /**
     * Action button event types: 0 = timeline (new moment), 1 = messages (new conversation).
     */
    int ACTION_TIMELINE = 0;
    int ACTION_MESSAGES = 1;

    DashboardNavigationViewModel navigationViewModel();

    /**
     * The route of the tab being shown.
     */
    Observable<Uri> uriObservable();

    Observable<Boolean> actionButtonVisibleObservable();

    void triggerActionPressed();

    Observable<ActionButtonEvent> actionButtonEventsObservable();

    /**
     * Path segments after the dashboard host, e.g. [stories, family] or [settings].
     */
    void setPathSegments(List<String> pathSegments);

    void setTimelineViewModelObservable(Observable<TimelineViewModel> timelineViewModelObservable);

    final class ActionButtonEvent {
        public final int type;

        public ActionButtonEvent(int type) {
            this.type = type;
        }
    }

    /**
     * Implemented by screens that receive the dashboard view model as an observable.
     */
    interface Subscriber {
        void onDashboardViewModelProvided(Observable<DashboardViewModel> dashboardViewModelObservable);
    }

    /**
     * Supplies the dashboard view model as an observable.
     */
    interface Provider {
        Observable<DashboardViewModel> dashboardViewModelObservable();
    }
}
