package com.renlabex.families.android.viewmodel.capture.share;

import android.content.Context;

import rx.Observable;
import rx.Subscription;

/**
 * Cell that toggles inclusive sharing for the whole capture. Title and subtitle take a Context
 * because they resolve string resources.
 */
public interface CaptureShareAllModifierCellViewModel extends CaptureShareCellViewModel {

  /**
   * Stream of booleans indicating whether the modifier is enabled or not. A cell with an associated
   * view model that returns false from this method should render as disabled.
   */
  Observable<Boolean> enabledObservable();

  /**
   * Stream of booleans with true values indicating that the capture should be shared inclusively.
   */
  Observable<Boolean> shareInclusiveObservable();

  /**
   * Observable producing CharSequence instances with strings describing the cell's title. The
   * specific string provided is based on whether the capture already exists or hasn't.
   */
  Observable<? extends CharSequence> titleObservable(Context context);

  /**
   * Observable producing CharSequence instances with strings describing the cell's subtitle. The
   * specific string provided is based on whether the capture already exists or hasn't and on the
   * names of the capture's children.
   */
  Observable<? extends CharSequence> subtitleObservable(Context context);

  /** Set whether the capture should be shared inclusively */
  Subscription setShareInclusive(boolean shareInclusive);

}
