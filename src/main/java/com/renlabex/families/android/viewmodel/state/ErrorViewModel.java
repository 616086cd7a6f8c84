/*
 * Describes what an error or empty state binds to: optional title, description, action text and
 * image resource, whether it fills the page, and the action to run.
 */
package com.renlabex.families.android.viewmodel.state;

import android.content.Context;
import android.support.annotation.NonNull;

import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface ErrorViewModel extends BaseViewModel {

  @NonNull Observable<Optional<? extends CharSequence>> titleObservable(@NonNull Context context);
  @NonNull Observable<Optional<? extends CharSequence>> descriptionObservable(@NonNull
      Context context);
  @NonNull Observable<Optional<? extends CharSequence>> actionObservable(@NonNull Context context);
  @NonNull Observable<Optional<Integer>> imageResObservable();

  @NonNull Observable<Boolean> isFullPageObservable();

  void action();
}
