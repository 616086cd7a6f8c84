/*
 * Owns the index view model in a retained fragment and performs its network loads. onCreate builds
 * the view model from saved state. Each page token the view model then emits through
 * loadVideosObservable starts a request, and that request writes its progress, results or errors
 * back into the same view model. Screens read the view model through
 * teachMeIndexViewModelObservable, which replays the current instance to each new subscriber.
 */
package com.renlabex.families.android.fragment.dashboard.activities;

import android.os.Bundle;

import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.activities.TeachMeIndexViewModel;
import com.renlabex.families.android.viewmodel.activities.TeachMeIndexViewModelImpl;
import com.renlabex.families.android.viewmodel.activities.TeachMeIndexViewModelWorker;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.Observable;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

public final class TeachMeIndexWorkerFragment extends BaseRetainedFragment implements TeachMeIndexViewModel.Provider {
    private final BehaviorSubject<TeachMeIndexViewModelWorker> viewModelSubject = BehaviorSubject.create();
    /**
     * Only one request is kept, so starting a new load cancels the one in flight, whichever page
     * it was for.
     */
    private Subscription workSubscription;

    @Override public void onCreate(Bundle state) {
        super.onCreate(state);
        viewModelSubject.onNext(TeachMeIndexViewModelImpl.with(state));

        // A null token asks for the first page and a non-null token asks for a later page. That
        // one distinction picks the branch at every step of loadVideos.
        viewModelSubject.switchMap(vm -> vm.loadVideosObservable())
                .compose(bindToLifecycle())
                .subscribe(nextPageToken -> loadVideos(nextPageToken));
    }

    // Provider

    @Override public Observable<TeachMeIndexViewModel> teachMeIndexViewModelObservable() {
        // The cast exposes only the read side of the worker view model.
        return viewModelSubject.cast(TeachMeIndexViewModel.class);
    }

    // Private

    private void loadVideos(String nextPageToken) {
        RxUtils.unsubscribeIfNonNull(workSubscription);
        // Pages hold PAGE_SIZE videos each.
        workSubscription = RestUtils.api().getActivities().videos(TeachMeIndexViewModelWorker.PAGE_SIZE, nextPageToken)
                .compose(applyDefaultNetworkSchedulers())
                .compose(applyWorkingWhileSubscribed(working -> {
                    // First-page and later-page progress are reported through separate setters. A
                    // later-page load never changes the first-page working state, and the same
                    // split applies to results and errors below.
                    if (nextPageToken == null) {
                        viewModel().setWorking(working);
                    } else {
                        viewModel().setPageWorking(working);
                    }
                }))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(videosResponse -> {
                    // The next token is stored before the videos on both branches.
                    viewModel().setNextPageToken(videosResponse.nextPageToken());
                    if (nextPageToken == null) {
                        viewModel().setVideos(videosResponse.videos());
                    } else {
                        viewModel().appendVideosPage(videosResponse.videos());
                    }
                }, (error) -> {
                    if (nextPageToken == null) {
                        viewModel().setError(error);
                    } else {
                        viewModel().setPageError(error);
                    }
                });
    }

    /**
     * Returns the instance pushed in onCreate. It is null before onCreate has run.
     */
    private TeachMeIndexViewModelWorker viewModel() {
        return viewModelSubject.getValue();
    }
}
