/*
 * Builds the learning tag view model in onCreate from the host activity's intent and any saved
 * state, then hands it to subscribers as the LearningTagViewModel interface. In
 * onSaveInstanceState the view model writes its state into the outgoing bundle, so a later
 * onCreate can rebuild it from that bundle.
 */
package com.renlabex.families.android.fragment.learningtag;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.learningtag.LearningTagViewModel;
import com.renlabex.families.android.viewmodel.learningtag.LearningTagViewModelImpl;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class LearningTagWorkerFragment extends BaseRetainedFragment
        implements LearningTagViewModel.Provider {

    /**
     * Replays the current view model to each new subscriber; it stays empty until onCreate emits
     * one.
     */
    private final BehaviorSubject<LearningTagViewModelImpl> viewModelSubject = BehaviorSubject.create();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model needs the starting intent, so onCreate cannot proceed without an attached
        // activity.
        final Intent intent =
                Optional.of(this.getActivity())
                        .map(FragmentActivity::getIntent)
                        .orElseThrow(
                                () -> new IllegalStateException("Activity is null in fragment onCreate")
                        );

        viewModelSubject.onNext(LearningTagViewModelImpl.with(intent, savedInstanceState));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Skips saving when onCreate has not yet produced a view model, since getValue would then
        // return null.
        if (viewModelSubject.hasValue()) {
            viewModelSubject.getValue().save(outState);
        }
    }

    @Override
    public Observable<LearningTagViewModel> learningTagViewModelObservable() {
        // Subscribers receive the view model once onCreate has emitted it, and again after any
        // rebuild.
        return viewModelSubject.cast(LearningTagViewModel.class);
    }

}
