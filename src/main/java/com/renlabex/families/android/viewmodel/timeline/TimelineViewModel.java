/*
 * Top-level timeline screen contract covering several concerns. It supplies two tab view models
 * and the tab list, the pager offset and selected page, and unread flags. It also covers child
 * filtering with its dialog trigger and title, and the handling of dashboard path segments.
 */
package com.renlabex.families.android.viewmodel.timeline;

import android.content.Context;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface TimelineViewModel extends BaseViewModel {

    EducationCollectionTabViewModel educationTabViewModel();
    MomentsCollectionTabViewModel momentTabViewModel();
    Observable<List<TimelineTab<?>>> tabsObservable();
    Observable<Float> horizontalOffsetObservable();
    void setHorizontalOffset(float horizontalOffset);
    Observable<Boolean> hasUnreadEducationObservable();
    Observable<Boolean> hasUnreadFamilyObservable();
    Observable<Integer> restorePageObservable();
    void setSelectedPage(Context context, int position);
    Observable<Boolean> canFilterChildrenObservable();
    void filterChildren();
    Observable<Void> showFilterChildrenDialogObservable();
    Observable<? extends CharSequence> selectChildrenTitleObservable(Context context);

    void onNewDashboardPathSegments(Context context, List<String> pathSegments);

    /**
     * Implemented by components that receive the timeline view model as an observable.
     */
    interface Subscriber {
        void onTimelineViewModelProvided(Observable<TimelineViewModel> timelineViewModelObservable);
    }

    /**
     * Implemented by components that can supply that observable.
     */
    interface Provider {
        Observable<? extends TimelineViewModel> timelineViewModelObservable();
    }
}
