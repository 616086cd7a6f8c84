/*
 * Backs the cell that closes the recipients list. It exposes a fixed enabled stream and a label
 * that changes with the recipient count. triggerInvite emits an INVITE routing request on this
 * view model's routing subject, which CaptureRecipientsViewModelImpl merges into its own routing
 * stream.
 */
package com.renlabex.families.android.viewmodel.capture.share;

import android.content.Context;

import com.renlabex.families.android.R;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;

final class CaptureShareInviteCellViewModelImpl extends BaseViewModelImpl implements CaptureShareInviteCellViewModel {
  private final Observable<RecipientsViewModel> recipientsViewModelObservable;
  private final Observable<Boolean> enabledObservable;

  CaptureShareInviteCellViewModelImpl(
      Observable<RecipientsViewModel> recipientsViewModelObservable,
      Observable<Boolean> enabledObservable) {
    this.recipientsViewModelObservable = recipientsViewModelObservable;
    this.enabledObservable = enabledObservable;
  }

  /** {@inheritDoc} */
  @Override public Observable<Boolean> enabledObservable() {
    return enabledObservable;
  }

  /** {@inheritDoc} */
  @Override public Observable<CharSequence> labelObservable(Context context) {
    // Re-evaluates on every recipients emission: a size of 0 selects the empty-list invite text,
    // while any other size selects the regular one.
    return recipientsViewModelObservable
        .switchMap(RecipientsViewModel::recipientsObservable)
        .map(CollectionUtils::size)
        .map(initial_recipients_count -> initial_recipients_count.intValue() == 0)
        .map(empty_list -> context.getString(empty_list ? R.string.capture_share_invite_empty : R.string.capture_share_invite));
  }

  /** {@inheritDoc} */
  @Override public void triggerInvite() {
    // Emits Routing.INVITE with no extras bundle; the owning view model forwards it only while its
    // lifecycle has not reached DESTROY.
    routingRequestedSubject.onNext(Tuple.create(Routing.INVITE, null));
  }

  /** {@inheritDoc} */
  @Override public long itemHashCode() {
    return hashCode();
  }
}
