/*
 * Backs one recipient row in the capture share list. Name, avatar and the "invited" subtitle come
 * from a fixed User. Shared state, compact mode and enablement follow the latest CaptureViewModel
 * on the given stream. Toggling the row reads the current recipients once and adds or removes this
 * user there.
 */
package com.renlabex.families.android.viewmodel.capture.share;

import android.content.Context;

import com.renlabex.families.android.R;
import com.renlabex.families.android.model.User;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.capture.CaptureViewModel;

import rx.Observable;
import rx.Subscription;

final class CaptureShareRecipientCellViewModelImpl extends BaseViewModelImpl
    implements CaptureShareRecipientCellViewModel {

  private final User user;
  private final Observable<CaptureViewModel> captureViewModelObservable;
  private final Observable<Boolean> enabledObservable;

  CaptureShareRecipientCellViewModelImpl(
      User user,
      Observable<CaptureViewModel> captureViewModelObservable,
      Observable<Boolean> enabledObservable) {
    this.user = user;
    this.captureViewModelObservable = captureViewModelObservable;
    this.enabledObservable = enabledObservable;
  }

  @Override
  public Observable<String> recipientNameObservable() {
    return Observable.just(user.getFullName());
  }

  @Override
  public Observable<String> recipientImageUriObservable() {
    return Observable.just(user.imageUrl);
  }

  @Override
  public Observable<? extends CharSequence> subtitleObservable(Context context) {
    // Only the account state "invited" yields the pending subtitle; any other state, including
    // null, emits null, in step with subtitleVisibleObservable.
    return Observable.just("invited".equals(user.accountState)
        ? context.getString(R.string.settings_family_pending_subtitle)
        : null);
  }

  @Override
  public Observable<Boolean> subtitleVisibleObservable() {
    return Observable.just("invited".equals(user.accountState));
  }

  @Override
  public Observable<Boolean> isSharedWithObservable() {
    // switchMap drops the previous capture view model's recipients whenever a new one arrives;
    // membership relies on User equality in contains.
    return captureViewModelObservable.switchMap(CaptureViewModel::recipientsObservable)
        .map(recipients -> recipients.contains(user));
  }

  @Override
  public Observable<Boolean> compactObservable() {
    return captureViewModelObservable.switchMap(CaptureViewModel::shareInclusiveObservable);
  }

  @Override
  public Observable<Boolean> enabledObservable() {
    // Enabled only while the outer flag is true and compact mode is off, e.g. enabled true with
    // compact true gives false.
    return Observable.combineLatest(enabledObservable, compactObservable(),
        (enabled, compact) -> enabled && !compact);
  }

  @Override
  public Subscription setChecked(boolean checked) {
    return Observable.combineLatest(captureViewModelObservable, isSharedWithObservable(),
        Tuple::create)
        .take(1)
        .subscribe(capture -> {
          if (capture.second && !checked) {
            capture.first.removeRecipient(user);
          } else if (!capture.second && checked) {
            capture.first.addRecipient(user);
          }
        });
  }

  @Override
  public long itemHashCode() {
    return user.id.hashCode();
  }
}
