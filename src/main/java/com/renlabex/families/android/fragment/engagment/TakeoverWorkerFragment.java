/*
 * Builds the TakeoverViewModel from the host activity's intent and saved state in onCreate and
 * publishes it through a BehaviorSubject, so subscribers that arrive later still receive the
 * latest model.
 */
package com.renlabex.families.android.fragment.engagment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.viewmodel.engagment.TakeoverViewModel;
import com.renlabex.families.android.viewmodel.engagment.TakeoverViewModelImpl;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class TakeoverWorkerFragment extends BaseRetainedFragment implements TakeoverViewModel.Provider {

    private final BehaviorSubject<TakeoverViewModel> viewModelSubject = BehaviorSubject.create();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();
        // Without an attached activity, the model is built from a null intent.
        Intent intent = activity != null ? activity.getIntent() : null;

        TakeoverViewModel model = TakeoverViewModelImpl.with(intent, savedInstanceState);
        viewModelSubject.onNext(model);
    }

    @Override
    public Observable<TakeoverViewModel> takeoverViewModelObservable() {
        // Returns the subject itself, so callers also see any model emitted by a later onCreate.
        return viewModelSubject;
    }
}
