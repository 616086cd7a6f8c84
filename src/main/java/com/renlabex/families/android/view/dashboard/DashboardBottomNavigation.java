/*
 * Keeps a bottom tab bar and a dashboard navigation view model in sync in both directions. A host
 * hands over an Observable of DashboardViewModel; a BehaviorSubject keeps the latest one, and
 * switchMap flattens it so only the newest source drives the bar. On attach, four lifecycle-bound
 * subscriptions fill the tabs from DashboardNavigationItems.all(), move the selected tab when the
 * model's current item changes, send tapped tabs back to the model, and set badges from unread
 * flags. Tab positions are matched to list positions from DashboardNavigationItems.all(), so the
 * tab order and that list must agree.
 */
package com.renlabex.families.android.view.dashboard;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.dashboard.DashboardNavigationItems;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.rx.bottomnavigation.RxBottomNavigation;
import com.renlabex.families.android.viewmodel.dashboard.DashboardNavigationViewModel;
import com.renlabex.families.android.viewmodel.dashboard.DashboardViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class DashboardBottomNavigation extends AHBottomNavigation implements DashboardViewModel.Subscriber {

    /**
     * Holds an observable of observables, so providing a new dashboard source replaces the old one
     * rather than merging with it.
     */
    private final BehaviorSubject<Observable<DashboardViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    /**
     * Shared by three of the subscriptions below; each subscription re-runs the switchMap, and
     * each gets the latest provided source on subscribe.
     */
    private final Observable<DashboardNavigationViewModel> viewModelObservable = viewModelObservableSubject
            .switchMap((o) -> o)
            .map(DashboardViewModel::navigationViewModel);

    public DashboardBottomNavigation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashboardBottomNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setBehaviorTranslationEnabled(false);
        setDefaultBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
        setAccentColor(ContextCompat.getColor(context, R.color.app_accent));
        setInactiveColor(ContextCompat.getColor(context, R.color.app_light_grey));
        setTitleState(TitleState.ALWAYS_SHOW);

        // getDimensionPixelSize gives whole pixels, widened to float; the same size is passed for
        // both the active and inactive titles, so a label keeps its size when selected.
        float textSize = context.getResources().getDimensionPixelSize(R.dimen.text_size_small);
        setTitleTextSize(textSize, textSize);
    }

    @Override
    public void onDashboardViewModelProvided(Observable<DashboardViewModel> dashboardObservable) {
        this.viewModelObservableSubject.onNext(dashboardObservable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The tab list is rebuilt from each list emission. In the model-to-tab flow below, the id
        // check skips setCurrentItem when the tab already showing has that item's id, so a model
        // change caused by a tap does not reselect the tab, and indexOf returning -1 is filtered
        // out. In the tap-to-model flow, the tapped index is looked up in the current list and
        // paired with the current model before setCurrentNavigationItem.
        DashboardNavigationItems.all()
                .map((l) -> Sequence.of(l).map((item) -> item.navigationItem))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe((items) -> {
                    // Clearing first stops a second list emission from appending another full set
                    // of tabs.
                    removeAllItems();
                    addItems(items);
                });

        /* Select the tab matching the current navigation item when it changes */
        viewModelObservable.switchMap(DashboardNavigationViewModel::currentNavigationObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .switchMap((next) -> DashboardNavigationItems.all()
                        .take(1)
                        .filter((list) -> list.get(getCurrentItem()).id != next.id)
                        .map((list) -> list.indexOf(next))
                )
                /* Skip items that are not in the list. */
                .filter((index) -> index != -1)
                .subscribe(this::setCurrentItem);

        /* Switch current navigation item when navigation item is selected */
        RxBottomNavigation.tabSelections(this, (index) -> true)
                .switchMap((index) -> DashboardNavigationItems.all()
                        .take(1)
                        .map((list) -> list.get(index)))
                .switchMap((next) -> viewModelObservable.take(1)
                        .map((model) -> Tuple.create(model, next)))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe((tuple) -> tuple.first.setCurrentNavigationItem(tuple.second));

        /* Update item indicators when unread count changes */
        viewModelObservable.switchMap(DashboardNavigationViewModel::hasUnreadObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe((list) -> {
                    // Flag i sets the badge on tab i, so the flag list must follow the tab order.
                    for (int i = 0; i < list.size(); i++) {
                        boolean hasUnread = list.get(i);
                        // A one-space string shows a badge with no text, and the empty string
                        // clears it.
                        setNotification(hasUnread ? " " : "", i);
                    }
                });
    }
}
