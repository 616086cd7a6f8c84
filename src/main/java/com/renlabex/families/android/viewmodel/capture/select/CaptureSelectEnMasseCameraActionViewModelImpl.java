/*
 * Camera action whose enabled state follows the parent's canCreateMediaObservable and whose action
 * asks the parent to open the camera. Its icon and title are fixed resources.
 */
package com.renlabex.families.android.viewmodel.capture.select;

import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;

final class CaptureSelectEnMasseCameraActionViewModelImpl extends BaseViewModelImpl
    implements CaptureSelectEnMasseActionViewModel {

  private final CaptureSelectEnMasseViewModelInternal parentViewModel;

  CaptureSelectEnMasseCameraActionViewModelImpl(CaptureSelectEnMasseViewModelInternal parentViewModel) {
    this.parentViewModel = parentViewModel;
  }

  @Override
  public Observable<Boolean> enabledObservable() {
    // Returns the parent's stream as is, so this action is disabled whenever the parent reports it
    // cannot create media.
    return parentViewModel.canCreateMediaObservable();
  }

  @Override
  public void action() {
    this.parentViewModel.openCamera();
  }

  @Override
  public int iconResId() {
    return R.drawable.ic_capture_select_camera;
  }

  @Override
  public int titleResId() {
    return R.string.capture_select_en_masse_action_camera;
  }
}
