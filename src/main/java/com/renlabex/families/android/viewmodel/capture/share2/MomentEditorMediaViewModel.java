/*
 * Contract for one media cell: preview aspect ratio, URI and video flag as observables, edit and
 * delete permissions, and the two user actions.
 */
package com.renlabex.families.android.viewmodel.capture.share2;

import android.net.Uri;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface MomentEditorMediaViewModel extends BaseViewModel {
  Observable<Float> aspectRatioObservable();

  Observable<Uri> uriObservable();

  Observable<Boolean> isVideoObservable();

  Observable<Boolean> canDeleteObservable();

  Observable<Boolean> canEditObservable();

  void edit();

  void delete();
}
