package com.renlabex.families.android.viewmodel.messages.channels;

import android.content.Context;

import rx.Observable;

/**
 * Cell shown for a first-page error; full page while no channels are loaded, a row otherwise.
 */
public interface ChannelsErrorViewModel extends ChannelCellViewModel {
  Observable<Boolean> isFullPageErrorObservable();

  Observable<Boolean> isServerErrorObservable();

  Observable<? extends CharSequence> titleObservable(Context context);

  Observable<? extends CharSequence> descriptionObservable(Context context);

  void retryFirstPage();
}
