/*
 * Builds the capture-recipients view model once in a retained fragment, from the host activity's
 * intent and the saved state. It then exposes that model to other components as a replaying stream
 * typed to the interface.
 */
package com.renlabex.families.android.fragment.capture.recipients;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.viewmodel.capture.share.CaptureRecipientsViewModel;
import com.renlabex.families.android.viewmodel.capture.share.CaptureRecipientsViewModelImpl;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class CaptureRecipientsWorkerFragment extends BaseRetainedFragment
        implements CaptureRecipientsViewModel.Provider {

    private final BehaviorSubject<CaptureRecipientsViewModelImpl> viewModelSubject =
            BehaviorSubject.create();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();
        // getIntent needs an activity, so a missing one fails here with a clear message instead of
        // a NullPointerException further on.
        if (activity == null) {
            throw new IllegalStateException("Activity is null in fragment onCreate");
        }

        Intent intent = activity.getIntent();
        viewModelSubject.onNext(CaptureRecipientsViewModelImpl.with(lifecycle(), intent,
                savedInstanceState));
    }

    @Override
    public Observable<CaptureRecipientsViewModel> captureRecipientsViewModelObservable() {
        // cast only narrows the element type; late subscribers still get the single view model
        // replayed by the subject.
        return viewModelSubject.cast(CaptureRecipientsViewModel.class);
    }
}
