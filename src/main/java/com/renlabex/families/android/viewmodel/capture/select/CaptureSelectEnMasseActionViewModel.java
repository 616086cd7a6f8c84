/*
 * Describes one selectable action: resource ids for its icon and title, a stream of whether it is
 * enabled, and the action to run.
 */
package com.renlabex.families.android.viewmodel.capture.select;

import rx.Observable;

public interface CaptureSelectEnMasseActionViewModel {
  Observable<Boolean> enabledObservable();

  int iconResId();

  int titleResId();

  void action();
}
