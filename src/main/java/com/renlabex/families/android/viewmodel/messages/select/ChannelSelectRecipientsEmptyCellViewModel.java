/*
 * Contract for the cell shown when no recipients match.
 */
package com.renlabex.families.android.viewmodel.messages.select;

import android.content.Context;

import rx.Observable;

public interface ChannelSelectRecipientsEmptyCellViewModel extends ChannelSelectRecipientsCellViewModel {

  Observable<? extends CharSequence> titleObservable(Context context);
}
