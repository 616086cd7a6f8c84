/*
 * Describes paging: streams for loading state, whether more pages exist and the latest error, plus
 * a request call.
 */
package com.renlabex.families.android.viewmodel;

import com.renlabex.families.android.utility.Optional;

import rx.Observable;

public interface NextPageService {
  Observable<Boolean> nextPageWorkingObservable();

  Observable<Boolean> hasNextPageObservable();

  Observable<Optional<Throwable>> nextPageErrorObservable();

  void requestNextPage();
}
