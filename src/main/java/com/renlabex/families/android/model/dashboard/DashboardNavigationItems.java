/*
 * Holds the fixed set of dashboard tabs and exposes them as an RxJava 1 stream. all hands out one
 * shared observable that emits a single list of four items. itemForId maps that list to the item
 * with a matching id. The class cannot be instantiated, and all access goes through the two static
 * methods.
 */
package com.renlabex.families.android.model.dashboard;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.dashboard.messages.ChannelsFragment;
import com.renlabex.families.android.fragment.dashboard.messages.ChannelsWorkerFragment;
import com.renlabex.families.android.fragment.dashboard.timeline.EducationTabWorkerFragment;
import com.renlabex.families.android.fragment.dashboard.timeline.MomentsTabWorkerFragment;
import com.renlabex.families.android.fragment.dashboard.timeline.TimelineFragment;
import com.renlabex.families.android.fragment.dashboard.timeline.TimelineWorkerFragment;
import com.renlabex.families.android.ui.activity.ActivityStreamFragment;
import com.renlabex.families.android.ui.settings.SettingsFragment;
import com.renlabex.families.android.utility.Sequence;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;

public final class DashboardNavigationItems {

    private DashboardNavigationItems() {
    }

    /**
     * Emits null, not an error, when no item has the given id, so subscribers must check for null.
     */
    public static Observable<DashboardNavigationItem> itemForId(int id) {
        return all().map(items -> Sequence.of(items).find(item -> item.id == id).orElse(null));
    }

    /**
     * Every caller gets the same observable instance, so the list itself is built only once, when
     * the class loads.
     */
    public static Observable<List<DashboardNavigationItem>> all() {
        return itemsObservable;
    }

    /**
     * Observable.just emits the list and completes; ReplayingShare shares that upstream and
     * replays the last emitted list to later subscribers. Each item pairs a navigation id with a
     * title string, an icon, the empty action bar layout, the tab fragment and its worker
     * fragments. The timeline tab has three workers and the messages tab one, while the activity
     * stream and settings tabs have none.
     */
    private static final Observable<List<DashboardNavigationItem>> itemsObservable =
            Observable.just(Arrays.asList(
                    new DashboardNavigationItem(
                            R.id.dashboard_navigation_timeline,
                            R.string.dashboard_bottom_navigation_timeline,
                            R.drawable.ic_tab_timeline,
                            R.layout.action_bar_empty,
                            TimelineFragment.class,
                            Collections.unmodifiableList(Arrays.asList(
                                    TimelineWorkerFragment.class,
                                    MomentsTabWorkerFragment.class,
                                    EducationTabWorkerFragment.class))),

                    new DashboardNavigationItem(
                            R.id.dashboard_navigation_messages,
                            R.string.dashboard_bottom_navigation_messages,
                            R.drawable.ic_tab_messages,
                            R.layout.action_bar_empty,
                            ChannelsFragment.class,
                            Collections.singletonList(ChannelsWorkerFragment.class)),

                    new DashboardNavigationItem(
                            R.id.dashboard_navigation_activity_stream,
                            R.string.dashboard_bottom_navigation_activity_stream,
                            R.drawable.ic_tab_activity_stream,
                            R.layout.action_bar_empty,
                            ActivityStreamFragment.class,
                            Collections.emptyList()),

                    new DashboardNavigationItem(
                            R.id.dashboard_navigation_settings,
                            R.string.dashboard_bottom_navigation_settings,
                            R.drawable.ic_tab_settings,
                            R.layout.action_bar_empty,
                            SettingsFragment.class,
                            Collections.emptyList()))).compose(ReplayingShare.instance());
}
