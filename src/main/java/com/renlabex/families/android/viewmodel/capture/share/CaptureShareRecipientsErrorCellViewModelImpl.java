/*
 * Error row for the recipients list whose one action forwards a retry to the first
 * RecipientsViewModel emitted, which republishes it on its retry trigger stream.
 */
package com.renlabex.families.android.viewmodel.capture.share;

import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;
import rx.Subscription;

final class CaptureShareRecipientsErrorCellViewModelImpl extends BaseViewModelImpl
    implements CaptureShareRecipientsErrorCellViewModel {

  private final Observable<RecipientsViewModel> viewModelObservable;

  CaptureShareRecipientsErrorCellViewModelImpl(
      Observable<RecipientsViewModel> viewModelObservable) {
    this.viewModelObservable = viewModelObservable;
  }

  @Override
  public Subscription triggerRetryRecipientsRequest() {
    return viewModelObservable
        .take(1)
        .subscribe(RecipientsViewModel::retryRecipientsRequest);
  }

  @Override
  public long itemHashCode() {
    // Identity hash of this row object, so each instance counts as a distinct list item.
    return hashCode();
  }
}
