/*
 * Creates the InternalTakeoverViewModel from the host activity's intent and saved state and
 * exposes it as an observable. The BehaviorSubject replays the model, so consumers that subscribe
 * after onCreate still receive it.
 */
package com.renlabex.families.android.fragment.engagment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.viewmodel.engagment.InternalTakeoverViewModel;
import com.renlabex.families.android.viewmodel.engagment.InternalTakeoverViewModelImpl;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class InternalTakeoverWorkerFragment extends BaseRetainedFragment implements InternalTakeoverViewModel.Provider {

    private final BehaviorSubject<InternalTakeoverViewModel> viewModelSubject = BehaviorSubject.create();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();
        // With no attached activity, the view model is built from a null intent.
        Intent intent = activity != null ? activity.getIntent() : null;

        InternalTakeoverViewModel model = InternalTakeoverViewModelImpl.with(intent, savedInstanceState);
        // Each onCreate emits a new model, which replaces the one replayed to later subscribers.
        viewModelSubject.onNext(model);
    }

    @Override
    public Observable<InternalTakeoverViewModel> internalTakeoverViewModelObservable() {
        return viewModelSubject;
    }
}
