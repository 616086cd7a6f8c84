package com.renlabex.families.android.viewmodel.capture.share;

import rx.Subscription;

/**
 * Cell shown when loading share recipients fails, offering a retry.
 */
public interface CaptureShareRecipientsErrorCellViewModel extends CaptureShareCellViewModel {

  /**
   * Requests a retry of loading the Users who Moments can be shared with.
   *
   * @return the Subscription that sends the retry request.
   */
  Subscription triggerRetryRecipientsRequest();
}
