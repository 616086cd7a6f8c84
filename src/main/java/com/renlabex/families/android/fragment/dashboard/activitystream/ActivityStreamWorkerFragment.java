/*
 * Creates the activity stream view model once in onCreate, from the saved state and the fragment's
 * take-until-destroy lifecycle. It exposes the view model through a relay that replays the latest
 * one to late subscribers.
 */
package com.renlabex.families.android.fragment.dashboard.activitystream;

import android.os.Bundle;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.viewmodel.activitystream.ActivityStreamViewModel;
import com.renlabex.families.android.viewmodel.activitystream.ActivityStreamViewModelImpl;

import rx.Observable;

public final class ActivityStreamWorkerFragment extends BaseRetainedFragment implements ActivityStreamViewModel.Provider {
    private final BehaviorRelay<ActivityStreamViewModel> viewModelRelay = BehaviorRelay.create();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ActivityStreamViewModel viewModel = ActivityStreamViewModelImpl.with(savedInstanceState, takeUntilDestroyLifecycle());

        viewModelRelay.call(viewModel);
    }

    @Override
    public Observable<ActivityStreamViewModel> activityStreamViewModelObservable() {
        // The relay is returned as is, so consumers get the current view model and any later one.
        return viewModelRelay;
    }

}
