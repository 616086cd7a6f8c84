/*
 * Declares a view model whose photo and video commands act on a CaptureSelectEnMasseViewModel set
 * through setCaptureSelectViewModel. Provider supplies instances as an Observable, and Subscriber
 * receives that Observable.
 */
package com.renlabex.families.android.viewmodel.capture.select;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface CaptureSelectCameraViewModel extends BaseViewModel {

  interface Provider {
    Observable<CaptureSelectCameraViewModel> captureSelectCameraViewModelObservable();
  }

  interface Subscriber {
    void onCaptureSelectCameraViewModelProvided(
        Observable<CaptureSelectCameraViewModel> viewModelObservable);
  }

  void setCaptureSelectViewModel(CaptureSelectEnMasseViewModel viewModel);

  void photo();

  void video();
}
