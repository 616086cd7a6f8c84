package com.renlabex.families.android.viewmodel.capture.share;

import android.content.Context;

import rx.Observable;
import rx.Subscription;

/**
 * Row for one recipient. The parent creates new instances on every recipients emission.
 */
public interface CaptureShareRecipientCellViewModel extends CaptureShareCellViewModel {

  /** Stream of booleans indicating whether the cell is compact or not. */
  Observable<Boolean> compactObservable();

  /**
   * Stream of booleans indicating whether the cell is enabled or not. A cell with an associated
   * view model that returns false from this method should render as disabled.
   */
  Observable<Boolean> enabledObservable();

  /** A stream of booleans indicating whether the capture is shared with the recipient or not. */
  Observable<Boolean> isSharedWithObservable();

  /** Stream of recipient image uris. */
  Observable<String> recipientImageUriObservable();

  /** Stream of recipient names. */
  Observable<String> recipientNameObservable();

  /**
   * Observable producing CharSequence instances with strings describing the cell's subtitle.
   */
  Observable<? extends CharSequence> subtitleObservable(Context context);

  /** Stream of booleans indicating whether the cell's subtitle is visible or not. */
  Observable<Boolean> subtitleVisibleObservable();

  /**
   * Marks whether the capture is shared with this recipient. The returned Subscription represents
   * that update.
   */
  Subscription setChecked(boolean checked);
}
