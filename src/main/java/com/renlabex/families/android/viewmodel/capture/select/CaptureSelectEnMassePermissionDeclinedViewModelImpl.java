/*
 * Passes the retry request straight to the parent's requestPermissions. The collection view model
 * creates one instance and emits it as the only item when permissions are denied.
 */
package com.renlabex.families.android.viewmodel.capture.select;

import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

final class CaptureSelectEnMassePermissionDeclinedViewModelImpl extends BaseViewModelImpl
    implements CaptureSelectEnMassePermissionDeclinedViewModel {

  private final CaptureSelectEnMasseViewModelInternal parentViewModel;

  CaptureSelectEnMassePermissionDeclinedViewModelImpl(
      CaptureSelectEnMasseViewModelInternal parentViewModel) {

    this.parentViewModel = parentViewModel;
  }

  @Override
  public void requestPermissions() {
    this.parentViewModel.requestPermissions();
  }
}
