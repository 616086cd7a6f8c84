/*
 * Runs the screen for selecting captures in bulk, with a camera bottom sheet alongside it. It
 * brokers two view model types, en-masse selection and camera, between the provider fragments, the
 * consumer fragments and the toolbar. Each provider hands over its whole observable, which goes
 * into a BehaviorSubject and is flattened with switchMap, so the most recently attached provider
 * replaces the previous one's stream. From the en-masse view model the activity handles three
 * events: back triggers, routing requests and finishing with a result.
 */
package com.renlabex.families.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.capture.enmasse.CaptureSelectCameraBottomSheetWorkerFragment;
import com.renlabex.families.android.fragment.capture.enmasse.CaptureSelectEnMasseWorkerFragment;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.capture.select.CaptureSelectCameraViewModel;
import com.renlabex.families.android.viewmodel.capture.select.CaptureSelectEnMasseViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class CaptureSelectEnMasseActivity extends ToolbarActivity {
    /**
     * Holds the stream from the latest en-masse provider. Until a provider attaches, the derived
     * stream emits nothing.
     */
    private final BehaviorSubject<Observable<CaptureSelectEnMasseViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    /**
     * Every consumer gets this flattened stream. When a new provider's observable arrives,
     * switchMap drops the old one, so consumers switch sources without resubscribing.
     */
    private final Observable<CaptureSelectEnMasseViewModel> viewModelObservable = viewModelObservableSubject.switchMap(captureSelectEnMasseViewModelObservable -> captureSelectEnMasseViewModelObservable);

    /**
     * Camera counterpart of the pair above, fed only by fragments that implement the camera
     * Provider.
     */
    private final BehaviorSubject<Observable<CaptureSelectCameraViewModel>> cameraViewModelObservableSubject = BehaviorSubject.create();
    private final Observable<CaptureSelectCameraViewModel> cameraViewModelObservable = cameraViewModelObservableSubject.switchMap(captureSelectCameraViewModelObservable -> captureSelectCameraViewModelObservable);

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_select_en_masse);
        // The toolbar is wired before the workers are added, so it is already listening when a
        // provider's stream arrives.
        loadView();
        loadWorkers();
        bindToViewModel();
    }

    @Override public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        if (fragment instanceof CaptureSelectEnMasseViewModel.Subscriber) {
            ((CaptureSelectEnMasseViewModel.Subscriber) fragment).onCaptureSelectEnMasseViewModelProvided(viewModelObservable);
        }

        // The provider's observable is passed along, not subscribed here, so its subscription
        // lasts only as long as someone subscribes to viewModelObservable.
        if (fragment instanceof CaptureSelectEnMasseViewModel.Provider) {
            viewModelObservableSubject.onNext(((CaptureSelectEnMasseViewModel.Provider) fragment).captureSelectEnMasseViewModelObservable());
        }

        // A fragment may implement both view model interfaces. Each check runs on its own, so such
        // a fragment is wired for both.
        if (fragment instanceof CaptureSelectCameraViewModel.Subscriber) {
            ((CaptureSelectCameraViewModel.Subscriber) fragment).onCaptureSelectCameraViewModelProvided(cameraViewModelObservable);
        }

        if (fragment instanceof CaptureSelectCameraViewModel.Provider) {
            cameraViewModelObservableSubject.onNext(((CaptureSelectCameraViewModel.Provider) fragment).captureSelectCameraViewModelObservable());
        }
    }

    @Override protected String getScreenName() {
        return "capture_select_en_masse";
    }

    private void loadView() {
        // The custom toolbar layout's root must implement the en-masse Subscriber, or the cast
        // that follows throws ClassCastException.
        setCustomToolbarLayout(R.layout.action_bar_capture_select_en_masse);
        ((CaptureSelectEnMasseViewModel.Subscriber) getCustomToolbarLayout()).onCaptureSelectEnMasseViewModelProvided(viewModelObservable);
    }

    private void loadWorkers() {
        addWorkerFragment(CaptureSelectEnMasseWorkerFragment.class);
        addWorkerFragment(CaptureSelectCameraBottomSheetWorkerFragment.class);
    }

    private void bindToViewModel() {
        viewModelObservable
                .switchMap(CaptureSelectEnMasseViewModel::backTriggerObservable)
                .compose(bindToLifecycle())
                .subscribe(aVoid -> onBackPressed());

        // Each routing request is a tuple whose first value goes to Routing.route as the URI and
        // whose second as the bundle, with this activity as context.
        viewModelObservable.switchMap(BaseViewModel::routingRequestedObservable)
                .compose(bindToLifecycle())
                .subscribe(uriBundleTuple -> Routing.route(CaptureSelectEnMasseActivity.this, uriBundleTuple.first, uriBundleTuple.second));

        // The view model's extras are copied into an empty intent, and the result is set as
        // RESULT_OK before finish().
        viewModelObservable
                .switchMap(CaptureSelectEnMasseViewModel::finishWithResultObservable)
                .compose(bindToLifecycle())
                .subscribe(extras -> {
                    Intent returningIntent = new Intent();
                    returningIntent.putExtras(extras);
                    setResult(Activity.RESULT_OK, returningIntent);
                    finish();
                });
    }
}
