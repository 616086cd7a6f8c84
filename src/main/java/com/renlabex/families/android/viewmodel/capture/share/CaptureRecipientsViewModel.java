package com.renlabex.families.android.viewmodel.capture.share;

import android.net.Uri;
import android.os.Bundle;

import com.renlabex.families.android.model.tuple.Tuple2;

import java.util.List;

import rx.Observable;

/**
 * Contract for the screen that picks who a capture is shared with. triggerBack and triggerSave
 * only push events. The view reacts through backTriggerObservable and finishWithResultObservable,
 * which delivers the capture inside a Bundle.
 */
public interface CaptureRecipientsViewModel {

  /** A stream of CaptureShareCellViewModel instances for the view to present. */
  Observable<List<CaptureShareCellViewModel>> cellViewModelsObservable();

  /** A stream of the current RecipientsViewModel instance. */
  Observable<RecipientsViewModel> recipientsViewModelObservable();

  /** A stream indicating whether the capture is shared inclusively. */
  Observable<Boolean> shareInclusiveObservable();

  /**
   * Bundle stream emitted when finishWithResultTrigger becomes active.
   */
  Observable<Bundle> finishWithResultObservable();

  /**
   * Void stream emitted when backTrigger becomes active.
   * @see #triggerBack()
   */
  Observable<Void> backTriggerObservable();

  /** The stream of routing requests forwarded from the cell view models. */
  Observable<Tuple2<Uri, Bundle>> routingRequestedObservable();

  /** Trigger the back action. */
  void triggerBack();

  /** Trigger the save action. */
  void triggerSave();

  /** Something capable of providing an Observable<CaptureRecipientsViewModel> */
  interface Provider {

    /** The stream containing the current capture recipients view model */
    Observable<CaptureRecipientsViewModel> captureRecipientsViewModelObservable();

  }

  /** Something capable of subscribing to a CaptureRecipientsViewModel stream. */
  interface Subscriber {

    /**
     * Callback providing the subscriber with the CaptureRecipientsViewModel stream observable.
     */
    void onCaptureRecipientsViewModelProvided(Observable<CaptureRecipientsViewModel> captureRecipientsViewModelObservable);

  }

}
