package com.renlabex.families.android.viewmodel.dashboard;

import com.renlabex.families.android.model.dashboard.DashboardNavigationItem;

import java.util.List;

import rx.Observable;

/**
 * Bottom-navigation state of the dashboard: the current tab and the unread mark of each tab.
 */
public interface DashboardNavigationViewModel {

    Observable<DashboardNavigationItem> currentNavigationObservable();

    void setCurrentNavigationItem(DashboardNavigationItem item);

    /**
     * One entry per tab, in the order of DashboardNavigationItems.all().
     */
    Observable<List<Boolean>> hasUnreadObservable();
}
