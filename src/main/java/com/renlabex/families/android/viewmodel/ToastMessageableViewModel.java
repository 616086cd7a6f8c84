package com.renlabex.families.android.viewmodel;

import android.content.Context;

import rx.Observable;

/**
 * Base viewmodel interface which produces
 * {@link CharSequence charSequences} that can be interpreted as toast messages.
 */
public interface ToastMessageableViewModel extends BaseViewModel {
  /**
   * Returns an {@link rx.Observable} that emits {@link CharSequence charSequences} to
   * be shown as toast messages.
   */
  Observable<? extends CharSequence> toastMessageObservable(Context context);
}
