/*
 * Label for a section header row: it holds a string resource id and emits its text once, resolved
 * with the context passed in on each subscription.
 */
package com.renlabex.families.android.viewmodel.notification;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.common.LabelViewModel;

import rx.Observable;

final class NotificationPreferencesSectionHeaderViewModelImpl extends BaseViewModelImpl implements
    LabelViewModel {

  private final @StringRes
  int titleResId;

  NotificationPreferencesSectionHeaderViewModelImpl(@StringRes int titleResId) {
    this.titleResId = titleResId;
  }

  @Override public @NonNull Observable<Optional<? extends CharSequence>> labelObservable(Context context) {
    return Observable.just(Optional.of(context.getString(titleResId)));
  }
}
