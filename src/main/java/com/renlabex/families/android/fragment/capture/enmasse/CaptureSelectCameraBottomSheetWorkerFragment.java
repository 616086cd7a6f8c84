/*
 * Owns the camera-selection view model, publishes it through
 * captureSelectCameraViewModelObservable, and links it to the en masse view model supplied from
 * elsewhere. onCreate restores the view model from saved state and starts the link binding, and
 * onSaveInstanceState writes it back. Each en masse view model that arrives is handed to
 * setCaptureSelectViewModel on the own view model.
 */
package com.renlabex.families.android.fragment.capture.enmasse;

import android.os.Bundle;

import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.viewmodel.capture.select.CaptureSelectCameraViewModel;
import com.renlabex.families.android.viewmodel.capture.select.CaptureSelectCameraViewModelImpl;
import com.renlabex.families.android.viewmodel.capture.select.CaptureSelectEnMasseViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class CaptureSelectCameraBottomSheetWorkerFragment
        extends BaseRetainedFragment
        implements CaptureSelectEnMasseViewModel.Subscriber, CaptureSelectCameraViewModel.Provider {

    private final BehaviorSubject<CaptureSelectCameraViewModelImpl> viewModelSubject =
            BehaviorSubject.create();
    /**
     * Keeps the latest supplied stream of en masse view models, even one supplied before onCreate;
     * switchMap follows only that stream.
     */
    private final BehaviorSubject<Observable<CaptureSelectEnMasseViewModel>>
            captureSelectViewModelObservableSubject = BehaviorSubject.create();
    private final Observable<CaptureSelectEnMasseViewModel> captureSelectViewModelObservable =
            captureSelectViewModelObservableSubject.switchMap(o -> o);

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CaptureSelectCameraViewModelImpl vm =
                CaptureSelectCameraViewModelImpl.with(savedInstanceState);
        viewModelSubject.onNext(vm);

        bindToViewModel();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Skips saving if no view model has been published yet.
        if (viewModelSubject.hasValue()) {
            viewModelSubject.getValue().save(outState);
        }
    }

    @Override
    public Observable<CaptureSelectCameraViewModel> captureSelectCameraViewModelObservable() {
        // Subscribers get the view model published in onCreate as soon as they subscribe, since
        // the subject replays its latest value.
        return viewModelSubject.cast(CaptureSelectCameraViewModel.class);
    }

    @Override
    public void onCaptureSelectEnMasseViewModelProvided(Observable<CaptureSelectEnMasseViewModel>
            viewModelObservable) {
        captureSelectViewModelObservableSubject.onNext(viewModelObservable);
    }

    private void bindToViewModel() {
        // Pairs each en masse view model with the single current own view model, so the subscriber
        // can call setCaptureSelectViewModel without a nested subscription.
        captureSelectViewModelObservable.switchMap(captureSelectViewModel ->
                viewModelSubject.take(1).map(vm -> Tuple.create(vm, captureSelectViewModel)))
                .compose(bindToLifecycle())
                .subscribe(tuple -> tuple.first.setCaptureSelectViewModel(tuple.second));
    }
}
