/*
 * Package-private contract of extra observables and actions that the selection view calls on its
 * view model, beyond the public one it extends.
 */
package com.renlabex.families.android.viewmodel.capture.select;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import rx.Observable;

interface CaptureSelectEnMasseViewModelInternal extends CaptureSelectEnMasseViewModel {

    /**
     * These equal Builder's MEDIA_TYPE values, and CaptureMedia.type is compared against them to
     * split images from videos.
     */
    String MEDIA_CURSOR_IMAGE = "image";
    String MEDIA_CURSOR_VIDEO = "video";

    // Page

    Observable<Boolean> hasRequestedPermissionsObservable();

    // CaptureSelect

    boolean allowsLayouts();

    Observable<Boolean> canCreateMediaObservable();

    Observable<Boolean> hasPermissionsObservable();

    // ViewModel

    void requestPermissions();

    void openCamera();

    void openLayouts();

    void initiateMediaSelection();

    void onMediaPickerEventHandled();

    void setSelectedMedia(Context context, @Nullable Uri selectedMediaUri);

    void setSelectedMedia(Context context, @NonNull List<Uri> selectedMediaUri);

}
