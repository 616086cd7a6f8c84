package com.renlabex.families.android.viewmodel.capture.layouts;

import android.content.Context;
import android.graphics.Bitmap;

import com.renlabex.families.android.model.capture.CaptureMedia;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

/**
 * Drives layout capture: choosing a layout, assigning media to its slots, stepping through, and
 * producing the composite bitmap.
 */
public interface CaptureLayoutsViewModel extends BaseViewModel {

    /**
     * Receives the view model as an observable rather than as a direct instance.
     */
    interface Subscriber {

        void onCaptureLayoutsViewModelProvided(Observable<CaptureLayoutsViewModel> captureLayoutsViewModelObservable);
    }

    interface Provider {

        Observable<CaptureLayoutsViewModel> captureLayoutsViewModelObservable();
    }

    Observable<? extends CharSequence> toastMessageObservable(Context context);

    /**
     * Fires the event when the viewModel wants the user to select a {@link CaptureMedia}, allowing
     * it to be assigned to a layout image.
     */
    Observable<Void> selectImageObservable();

    /**
     * Supplies the media the user chose in answer to selectImageObservable.
     */
    void selectImage(CaptureMedia captureMedia);

    Observable<Void> captureLayoutObservable();

    /**
     * This event will fire once if the viewModel is brought back to normal using
     * CaptureLayoutsViewModel#back().  Any UI can subscribe to it in order to provide feedback to
     * the user.
     */
    Observable<Void> backObservable();

    /**
     * Provides the final bitmap (composite of the layout).
     */
    Observable<Bitmap> captureObservable(Context context);

    /**
     * Cycles back to the previous step.
     */
    void back();

    /**
     * Advances to the next step; see nextEnabledObservable for whether that is currently allowed.
     */
    void next();

    Observable<CaptureLayoutsLayoutViewModel> layoutViewModelObservable();

    Observable<CaptureLayoutsMenuViewModel> menuViewModelObservable();

    /**
     * Whether next() is currently available.
     */
    Observable<Boolean> nextEnabledObservable();

    /**
     * Whether layout and image actions are available. Layouts use it as their
     * selectionEnabledObservable.
     */
    Observable<Boolean> actionsEnabledObservable();
}
