/*
 * Contract for the picker's action bar: a title and action label that depend on context, an
 * enabled flag, and back and forward commands.
 */
package com.renlabex.families.android.viewmodel.messages.select;

import android.content.Context;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface ChannelSelectRecipientsActionViewModel extends BaseViewModel {

  Observable<? extends CharSequence> titleObservable(Context context);

  Observable<? extends CharSequence> actionLabelObservable(Context context);

  Observable<Boolean> actionEnabledObservable();

  void back();

  void forward();
}
