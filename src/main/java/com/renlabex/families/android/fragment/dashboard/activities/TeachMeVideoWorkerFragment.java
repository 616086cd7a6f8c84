/*
 * Keeps the video view model in a retained fragment. It creates the view model from the host
 * activity's intent and any saved state, and writes it back into the bundle when state is saved.
 */
package com.renlabex.families.android.fragment.dashboard.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.viewmodel.activities.video.TeachMeVideoViewModel;
import com.renlabex.families.android.viewmodel.activities.video.TeachMeVideoViewModelImpl;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class TeachMeVideoWorkerFragment extends BaseRetainedFragment implements TeachMeVideoViewModel.Provider {
    private final BehaviorSubject<TeachMeVideoViewModelImpl> viewModelSubject = BehaviorSubject.create();

    @Override public void onCreate(Bundle state) {
        super.onCreate(state);
        final Activity activity = getActivity();
        // The intent passed on is null when the fragment has no activity.
        final Intent intent = (activity != null) ? activity.getIntent() : null;
        viewModelSubject.onNext(TeachMeVideoViewModelImpl.with(intent, state));
    }

    @Override public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // getValue is non-null here because onCreate pushes a view model before state can be
        // saved.
        viewModelSubject.getValue().save(state);
    }

    @Override public Observable<TeachMeVideoViewModel> teachMeVideoViewModelObservable() {
        // The cast exposes only the interface, and the BehaviorSubject replays the current
        // instance to each new subscriber.
        return viewModelSubject.cast(TeachMeVideoViewModel.class);
    }
}
