/*
 * Exposes an observable item count as a stream of integers.
 */
package com.renlabex.families.android.viewmodel;

import rx.Observable;

public interface CountableService {
  Observable<Integer> itemCountObservable();
}
