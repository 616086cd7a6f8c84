/*
 * Contract for the error cell: a title, a description and a retry action.
 */
package com.renlabex.families.android.viewmodel.messages.select;

import android.content.Context;

import rx.Observable;

/**
 * Both text streams take a Context so the strings can be loaded from resources.
 */
public interface ChannelSelectRecipientsErrorCellViewModel extends ChannelSelectRecipientsCellViewModel {

  Observable<? extends CharSequence> titleObservable(Context context);

  Observable<? extends CharSequence> descriptionObservable(Context context);

  void retry();
}
