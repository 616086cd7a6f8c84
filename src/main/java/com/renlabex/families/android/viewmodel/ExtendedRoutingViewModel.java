package com.renlabex.families.android.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.renlabex.families.android.model.tuple.Tuple3;

import rx.Observable;

public interface ExtendedRoutingViewModel extends BaseViewModel {

  /**
   * Returns an {@link rx.Observable} that emits tuples of {@link android.net.Uri uri},
   * request code {@link Integer}, and {@link android.os.Bundle bundle} to start a new
   * activity for result.
   */
  Observable<Tuple3<Uri, Integer, Bundle>> routingForResultRequestedObservable();

  /**
   * Receives the outcome of an activity started for result. requestCode tells which request it
   * answers.
   */
  void onActivityResult(int requestCode, int resultCode, Intent data, Context context);
}
