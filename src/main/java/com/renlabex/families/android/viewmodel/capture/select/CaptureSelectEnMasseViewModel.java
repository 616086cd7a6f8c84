/*
 * Declares the main media selection view model. It takes permission results and captured media as
 * input. It exposes streams for photo, video and back triggers, the action title, showing the
 * camera bottom sheet, permission requests and the final result Bundle. Provider and Subscriber
 * pass instances around as Observables.
 */
package com.renlabex.families.android.viewmodel.capture.select;

import android.content.Context;
import android.os.Bundle;

import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.capture.CaptureMedia;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface CaptureSelectEnMasseViewModel extends BaseViewModel {

  interface Provider {
    Observable<CaptureSelectEnMasseViewModel> captureSelectEnMasseViewModelObservable();
  }

  interface Subscriber {
    void onCaptureSelectEnMasseViewModelProvided(
        Observable<CaptureSelectEnMasseViewModel> viewModelObservable);
  }

  boolean allowsPhotos();

  void setHasPermissions(boolean hasPermissions);

  Observable<Boolean> canCreateMediaObservable();

  CaptureSelectEnMasseCollectionViewModel collectionViewModel();

  Observable<Unit> takePhotoTriggerObservable(Context context);

  Observable<Unit> takeVideoTriggerObservable(Context context);

  Observable<Bundle> finishWithResultObservable();

  void didCaptureMedia(CaptureMedia captureMedia);

  Observable<CharSequence> actionViewTitleObservable(Context context);

  Observable<Unit> backTriggerObservable();

  Observable<Unit> showCameraBottomSheetObservable();

  Observable<Unit> requestPermissionsTriggerObservable();

  /**
   * CaptureSelectCameraViewModelImpl calls triggerTakePhoto and triggerTakeVideo from its photo
   * and video commands.
   */
  void triggerTakePhoto();

  void triggerTakeVideo();

  void triggerBack();
}
