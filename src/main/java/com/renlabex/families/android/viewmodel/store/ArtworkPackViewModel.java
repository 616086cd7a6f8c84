/*
 * Describes what a store pack row binds to: an image URL with a placeholder bitmap, a title, a
 * localized price, whether its button is enabled, and which animator child to show, plus select()
 * to act on the pack.
 */
package com.renlabex.families.android.viewmodel.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface ArtworkPackViewModel extends BaseViewModel {

  @NonNull Observable<Tuple2<String, Bitmap>> imageSourceObservable();
  @NonNull Observable<? extends CharSequence> titleObservable();
  @NonNull Observable<? extends CharSequence> priceObservable(@NonNull Context context);

  @NonNull Observable<Boolean> buttonShowEnabledObservable();
  /**
   * ArtworkPackViewModelImpl emits 0, 1 or 2 here.
   */
  @NonNull Observable<Integer> showAnimatorIndexObservable();

  void select();
}
