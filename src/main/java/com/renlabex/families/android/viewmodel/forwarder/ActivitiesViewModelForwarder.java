/*
 * Connects fragments that supply a TeachMeIndexViewModel stream with fragments that consume it.
 * Each provider's stream is pushed into a behavior subject, and consumers get one stream that
 * switches to the most recent provider.
 */
package com.renlabex.families.android.viewmodel.forwarder;

import androidx.fragment.app.Fragment;

import com.renlabex.families.android.viewmodel.activities.TeachMeIndexViewModel;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ActivitiesViewModelForwarder extends BaseViewModelForwarder {

    /**
     * Keeps the latest provider stream, so a provider attached before a consumer is still seen by
     * that consumer.
     */
    private final BehaviorSubject<Observable<TeachMeIndexViewModel>> teachMeIndexViewModelObservableSubject = BehaviorSubject.create();
    /**
     * switchMap unsubscribes from the previous provider's stream whenever a new provider is
     * attached.
     */
    private final Observable<TeachMeIndexViewModel> teachMeIndexViewModelObservable = teachMeIndexViewModelObservableSubject.switchMap(o -> o);

    public ActivitiesViewModelForwarder(Observable<ActivityEvent> lifecycleObservable) {
    }

    @Override public void onDetachViewModelForwarder() {

    }

    /**
     * A fragment that is both a subscriber and a provider receives the shared stream first, and
     * its own stream is pushed afterwards.
     */
    @Override public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof TeachMeIndexViewModel.Subscriber) {
            ((TeachMeIndexViewModel.Subscriber) fragment).onTeachMeIndexViewModelProvided(teachMeIndexViewModelObservable);
        }

        if (fragment instanceof TeachMeIndexViewModel.Provider) {
            teachMeIndexViewModelObservableSubject.onNext(((TeachMeIndexViewModel.Provider) fragment).teachMeIndexViewModelObservable());
        }
    }
}
