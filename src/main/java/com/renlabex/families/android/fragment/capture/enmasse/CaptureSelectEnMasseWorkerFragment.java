/*
 * Creates the en masse view model from the activity's intent and any saved state, publishes it
 * through captureSelectEnMasseViewModelObservable, and saves it back in onSaveInstanceState. It
 * also runs the system visual media pickers for that view model. The view model posts an
 * open-picker event, this fragment launches the matching picker, and the chosen URIs go to
 * setSelectedMedia.
 */
package com.renlabex.families.android.fragment.capture.enmasse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.viewmodel.capture.select.CaptureSelectEnMasseViewModel;
import com.renlabex.families.android.viewmodel.capture.select.CaptureSelectEnMasseViewModelImpl;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class CaptureSelectEnMasseWorkerFragment extends BaseRetainedFragment
        implements CaptureSelectEnMasseViewModel.Provider {

    private final BehaviorSubject<CaptureSelectEnMasseViewModelImpl> viewModelSubject =
            BehaviorSubject.create();
    private ActivityResultLauncher<PickVisualMediaRequest> openSingleMediaPicker;
    private ActivityResultLauncher<PickVisualMediaRequest> openMultipleMediaPicker;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        // With no activity attached, a null intent is passed to the view model factory.
        Intent activityIntent = activity != null ? activity.getIntent() : null;
        CaptureSelectEnMasseViewModelImpl vm =
                CaptureSelectEnMasseViewModelImpl.with(activityIntent, savedInstanceState);

        viewModelSubject.onNext(vm);

        // registerForActivityResult must be called before the fragment is started, so both
        // launchers are registered here in onCreate. The single picker yields a null uri when the
        // user cancels, and that case is ignored.
        openSingleMediaPicker =
                registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
                    if (viewModelSubject.hasValue() && uri != null) {
                        viewModelSubject.getValue().setSelectedMedia(getContext(), uri);
                    }
                });

        // Unlike the single picker there is no empty check, so a cancelled selection still calls
        // setSelectedMedia with an empty list.
        openMultipleMediaPicker =
                registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(),
                        uris -> {
                            if (viewModelSubject.hasValue()) {
                                viewModelSubject.getValue().setSelectedMedia(getContext(), uris);
                            }
                        });

        // a quick and dirty approach, shove the media picker events into the viewmodel itself
        vm.openMediaPickerEvent.observe(this, event -> {
            // A null event is skipped without being reported as handled.
            if (event == null) {
                return;
            }

            // SINGLE_IMAGE_ONLY limits the picker to images; MULTIPLE uses the request builder's
            // default media type.
            switch (event) {
                case SINGLE_IMAGE_ONLY:
                    openSingleMediaPicker.launch(new PickVisualMediaRequest.Builder().setMediaType(
                                    ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                            .build());
                    break;
                case MULTIPLE:
                    openMultipleMediaPicker.launch(new PickVisualMediaRequest.Builder()
                            .build());
                    break;
                default:
                    break;
            }

            // Reached for every non-null event, including values the switch ignores, so the view
            // model hears back about each one.
            if (viewModelSubject.hasValue()) {
                viewModelSubject.getValue().onMediaPickerEventHandled();
            }
        });
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Guards against saving before onCreate has published a view model.
        if (viewModelSubject.hasValue()) {
            viewModelSubject.getValue().save(outState);
        }
    }

    @Override
    public Observable<CaptureSelectEnMasseViewModel> captureSelectEnMasseViewModelObservable() {
        return viewModelSubject.cast(CaptureSelectEnMasseViewModel.class);
    }
}
