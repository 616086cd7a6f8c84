/*
 * Describes a refreshable task with an observable working state and an optional latest error.
 */
package com.renlabex.families.android.viewmodel;

import com.renlabex.families.android.utility.Optional;

import rx.Observable;

public interface WorkService {
  Observable<Boolean> workingObservable();

  Observable<Optional<Throwable>> errorObservable();

  void refresh();
}
