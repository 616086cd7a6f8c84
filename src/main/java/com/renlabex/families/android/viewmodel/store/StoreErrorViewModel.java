/*
 * Describes the store's error row: a description built with a Context, and retry() to try loading
 * again.
 */
package com.renlabex.families.android.viewmodel.store;

import android.content.Context;
import android.support.annotation.NonNull;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface StoreErrorViewModel extends BaseViewModel {

  @NonNull Observable<? extends CharSequence> descriptionObservable(@NonNull Context context);

  void retry();
}
