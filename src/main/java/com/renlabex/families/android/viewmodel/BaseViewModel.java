package com.renlabex.families.android.viewmodel;

import android.net.Uri;
import android.os.Bundle;

import com.renlabex.families.android.model.tuple.Tuple2;

import rx.Observable;

/**
 * Base contract for view models that ask the view layer to navigate.
 */
public interface BaseViewModel {
  /**
   * Returns an {@link rx.Observable} that emits tuples of {@link android.net.Uri uri} and {@link
   * android.os.Bundle bundle} to request routing (navigation).
   */
  Observable<Tuple2<Uri, Bundle>> routingRequestedObservable();
}
