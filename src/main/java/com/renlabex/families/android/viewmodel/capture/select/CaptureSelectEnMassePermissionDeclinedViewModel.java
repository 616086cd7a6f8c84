/*
 * Item that takes the place of the actions when permissions were refused, giving a way to ask for
 * them again.
 */
package com.renlabex.families.android.viewmodel.capture.select;

import com.renlabex.families.android.viewmodel.BaseViewModel;

public interface CaptureSelectEnMassePermissionDeclinedViewModel extends BaseViewModel {
  void requestPermissions();
}
