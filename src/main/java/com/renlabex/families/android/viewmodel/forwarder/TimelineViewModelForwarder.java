/*
 * Hands the timeline view model from a providing fragment to subscribing fragments in the same
 * activity. Each attached Provider's stream is converted with cast() to the exact
 * Observable<TimelineViewModel> type and pushed into a BehaviorSubject of streams. switchMap with
 * an identity function flattens that into one stream that follows the latest provider. Subscribers
 * receive that flattened stream, so one attached before any provider sees values once a provider
 * arrives. Detaching does nothing.
 */
package com.renlabex.families.android.viewmodel.forwarder;

import androidx.fragment.app.Fragment;

import com.renlabex.families.android.viewmodel.timeline.TimelineViewModel;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

public final class TimelineViewModelForwarder extends BaseViewModelForwarder {

    private final BehaviorSubject<Observable<TimelineViewModel>> viewModelObservableSubject;
    private final Observable<TimelineViewModel> viewModelObservable;

    public TimelineViewModelForwarder() {
        viewModelObservableSubject = BehaviorSubject.create();
        viewModelObservable = viewModelObservableSubject.switchMap((
                (Func1<Observable<TimelineViewModel>, Observable<TimelineViewModel>>)
                        __ -> __));
    }

    @Override public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof TimelineViewModel.Subscriber) {
            ((TimelineViewModel.Subscriber) fragment).onTimelineViewModelProvided(viewModelObservable);
        }

        if (fragment instanceof TimelineViewModel.Provider) {
            viewModelObservableSubject.onNext(((TimelineViewModel.Provider) fragment).timelineViewModelObservable().cast(TimelineViewModel.class));
        }
    }

    @Override public void onDetachViewModelForwarder() {

    }
}
