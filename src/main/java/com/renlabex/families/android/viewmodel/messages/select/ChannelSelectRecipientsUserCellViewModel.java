/*
 * Contract for a selectable user row: image, title, subtitle, enabled and checked streams, and a
 * setter.
 */
package com.renlabex.families.android.viewmodel.messages.select;

import android.content.Context;

import rx.Observable;

public interface ChannelSelectRecipientsUserCellViewModel extends ChannelSelectRecipientsCellViewModel {

  Observable<String> imageUrlObservable();

  Observable<? extends CharSequence> titleObservable();

  Observable<? extends CharSequence> subtitleObservable(Context context);

  Observable<Boolean> enabledObservable();

  Observable<Boolean> checkedObservable();

  /**
   * Sets whether this user is selected, the opposite of the state checkedObservable reports for
   * the row.
   */
  void setChecked(boolean checked);
}
