package com.renlabex.families.android.viewmodel.messages.channels;

import android.content.Context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import rx.Observable;

/**
 * Footer row after the channels: nothing, a spinner while a next page is pending, or an error
 * with a retry.
 */
public interface ChannelsNextPageViewModel extends ChannelCellViewModel {
  int STATE_NONE = 0;
  int STATE_INDETERMINATE = 1;
  int STATE_ERROR = 2;

  @Retention(RetentionPolicy.SOURCE)
  @interface State {}

  Observable<Integer> stateObservable();

  Observable<? extends CharSequence> errorTitleObservable(Context context);

  void retryNextPage();
}
