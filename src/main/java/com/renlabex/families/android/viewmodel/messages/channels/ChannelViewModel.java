package com.renlabex.families.android.viewmodel.messages.channels;

import android.content.Context;

import rx.Observable;

/**
 * Row for one channel; open() asks to route to the channel.
 */
public interface ChannelViewModel extends ChannelCellViewModel {
  Observable<? extends CharSequence> titleObservable(Context context);

  Observable<? extends CharSequence> subtitleObservable(Context context);

  Observable<? extends CharSequence> dateObservable(Context context);

  Observable<String> avatarUrlObservable();

  Observable<Boolean> isCommunityChannelObservable();

  void open();
}
