/*
 * Relays photo and video commands to the CaptureSelectEnMasseViewModel it was given, calling
 * triggerTakePhoto or triggerTakeVideo on it.
 */
package com.renlabex.families.android.viewmodel.capture.select;

import android.os.Bundle;

import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

public final class CaptureSelectCameraViewModelImpl extends BaseViewModelImpl
    implements CaptureSelectCameraViewModel {

  /**
   * Ignores the saved state and always returns a fresh instance, since save writes nothing. The
   * target view model must be set again after recreation.
   */
  public static CaptureSelectCameraViewModelImpl with(Bundle savedInstanceState) {
    return new CaptureSelectCameraViewModelImpl();
  }

  public void save(Bundle outState) {

  }

  private Optional<CaptureSelectEnMasseViewModel> viewModelOptional = Optional.empty();

  @Override
  public void photo() {
    // Does nothing until setCaptureSelectViewModel has been called, so commands before that are
    // dropped.
    viewModelOptional.ifPresent(CaptureSelectEnMasseViewModel::triggerTakePhoto);
  }

  @Override
  public void video() {
    viewModelOptional.ifPresent(CaptureSelectEnMasseViewModel::triggerTakeVideo);
  }

  @Override
  public void setCaptureSelectViewModel(CaptureSelectEnMasseViewModel viewModel) {
    viewModelOptional = Optional.of(viewModel);
  }
}
