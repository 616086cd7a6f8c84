/*
 * Layouts action that the collection adds only when the parent allows layouts. It is always
 * enabled and asks the parent to open layouts when it runs.
 */
package com.renlabex.families.android.viewmodel.capture.select;

import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;

final class CaptureSelectEnMasseLayoutsActionViewModelImpl extends BaseViewModelImpl
    implements CaptureSelectEnMasseActionViewModel {

  private final CaptureSelectEnMasseViewModelInternal parentViewModel;

  CaptureSelectEnMasseLayoutsActionViewModelImpl(
      CaptureSelectEnMasseViewModelInternal parentViewModel) {
    this.parentViewModel = parentViewModel;
  }

  @Override
  public Observable<Boolean> enabledObservable() {
    // Emits true once and completes. It does not follow canCreateMediaObservable the way the
    // camera action does.
    return Observable.just(true);
  }

  @Override
  public void action() {
    this.parentViewModel.openLayouts();
  }

  @Override
  public int iconResId() {
    return R.drawable.ic_capture_select_layouts;
  }

  @Override
  public int titleResId() {
    return R.string.capture_select_en_masse_action_layouts;
  }
}
