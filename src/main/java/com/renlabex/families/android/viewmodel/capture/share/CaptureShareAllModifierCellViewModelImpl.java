/*
 * Derives the share-inclusive cell's texts and flag from the latest CaptureViewModel on
 * captureViewModelObservable, switching to the newest capture's streams each time it emits. The
 * title depends only on whether the capture exists. The subtitle combines that with the joined
 * first names of the capture's children. setShareInclusive writes the choice back to the capture
 * current at call time.
 */
package com.renlabex.families.android.viewmodel.capture.share;

import android.content.Context;

import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.JoinUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.capture.CaptureViewModel;

import rx.Observable;
import rx.Subscription;

final class CaptureShareAllModifierCellViewModelImpl extends BaseViewModelImpl implements CaptureShareAllModifierCellViewModel {

  private final Observable<CaptureViewModel> captureViewModelObservable;
  private final Observable<Boolean> enabledObservable;

  CaptureShareAllModifierCellViewModelImpl(
      Observable<CaptureViewModel> captureViewModelObservable,
      Observable<Boolean> enabledObservable) {
    this.captureViewModelObservable = captureViewModelObservable;
    this.enabledObservable = enabledObservable;
  }

  /** {@inheritDoc} */
  @Override public long itemHashCode() {
    // Uses this instance's hashCode widened to long, so the item id tracks this single cell
    // instance that the list reuses on every rebuild.
    return hashCode();
  }

  /** {@inheritDoc} */
  @Override public Observable<Boolean> enabledObservable() {
    return enabledObservable;
  }

  /** {@inheritDoc} */
  @Override public Observable<Boolean> shareInclusiveObservable() {
    return captureViewModelObservable.switchMap(CaptureViewModel::shareInclusiveObservable);
  }

  /** {@inheritDoc} */
  @Override public Observable<CharSequence> titleObservable(Context context) {
    // Chooses the edit wording for a capture that already exists and the new wording otherwise.
    return captureViewModelObservable
        .switchMap(CaptureViewModel::existsObservable)
        .map(capture_exists -> context.getString(capture_exists ? R.string.capture_share_with_edit : R.string.capture_share_with_new));
  }

  /** {@inheritDoc} */
  @Override public Observable<? extends CharSequence> subtitleObservable(Context context) {
    // combineLatest emits only after both existence and the children names have emitted once, then
    // again whenever either changes.
    return Observable.combineLatest(
        captureViewModelObservable
            .switchMap(CaptureViewModel::existsObservable),

        captureViewModelObservable
            .switchMap(CaptureViewModel::childrenObservable)
            .map(sequence -> JoinUtils.join(context, sequence, child -> context.getString(R.string.capture_share_with_family_child_extractor, child.firstName), false, true)),

        (capture_exists, joined_children_names) -> context.getString(capture_exists ? R.string.capture_share_with_family_description_edit : R.string.capture_share_with_family_description_new, joined_children_names));
  }

  /** {@inheritDoc} */
  @Override public Subscription setShareInclusive(boolean shareInclusive) {
    // take(1) applies the flag to the current capture once and then ends; the returned
    // Subscription lets the caller cancel before a capture arrives.
    return captureViewModelObservable
        .take(1)
        .subscribe(captureViewModel -> captureViewModel.setShareInclusive(shareInclusive));
  }

}
