/*
 * Gallery action that is always enabled and asks the parent to start media selection when it runs.
 */
package com.renlabex.families.android.viewmodel.capture.select;

import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;

final class CaptureSelectEnMasseGalleryActionViewModelImpl extends BaseViewModelImpl
    implements CaptureSelectEnMasseActionViewModel {

  private final CaptureSelectEnMasseViewModelInternal parentViewModel;

  CaptureSelectEnMasseGalleryActionViewModelImpl(
      CaptureSelectEnMasseViewModelInternal parentViewModel) {
    this.parentViewModel = parentViewModel;
  }

  @Override
  public Observable<Boolean> enabledObservable() {
    // Unlike the camera action, this never depends on canCreateMediaObservable. Picking existing
    // media stays enabled even when the parent reports it cannot create media.
    return Observable.just(true);
  }

  @Override
  public void action() {
    this.parentViewModel.initiateMediaSelection();
  }

  @Override
  public int iconResId() {
    return R.drawable.ic_capture_select_gallery;
  }

  @Override
  public int titleResId() {
    return R.string.capture_select_en_masse_action_gallery;
  }
}
