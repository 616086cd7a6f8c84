package com.renlabex.families.android.viewmodel.capture.share;

import android.content.Context;

import rx.Observable;

public interface CaptureShareInviteCellViewModel extends CaptureShareCellViewModel {
  /**
   * Stream of booleans indicating whether the invite is enabled or not. A cell with an associated
   * view model that returns false from this method should render as disabled.
   */
  Observable<Boolean> enabledObservable();

  /** Observable producing CharSequence instances with strings describing the cell's label. */
  Observable<CharSequence> labelObservable(Context context);

  /**
   * Requests the invite route through the cell's routing stream.
   */
  void triggerInvite();
}
