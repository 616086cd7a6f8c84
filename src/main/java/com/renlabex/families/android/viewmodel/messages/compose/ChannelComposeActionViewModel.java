/*
 * Declares observables for a title, a forward label, the enabled state of back and forward, and an
 * indeterminate-progress flag, plus the back and forward commands that act on them.
 */
package com.renlabex.families.android.viewmodel.messages.compose;

import android.content.Context;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface ChannelComposeActionViewModel extends BaseViewModel {
  Observable<? extends CharSequence> titleObservable(Context context);

  Observable<? extends CharSequence> forwardLabelObservable(Context context);

  Observable<Boolean> forwardEnabledObservable();

  Observable<Boolean> backEnabledObservable();

  Observable<Boolean> showIndeterminateObservable();

  /**
   * Action the back intent.
   */
  void back();

  /**
   * Action the forward intent.
   */
  void forward(Context context);
}
