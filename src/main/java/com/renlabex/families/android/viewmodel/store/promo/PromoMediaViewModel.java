/*
 * Contract for the promo's media: an image URL paired with an optional bitmap, and the display
 * aspect ratio.
 */
package com.renlabex.families.android.viewmodel.store.promo;

import android.graphics.Bitmap;

import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface PromoMediaViewModel extends BaseViewModel {

    Observable<Tuple2<String, Bitmap>> imageSourceObservable();

    Observable<Float> aspectRatioObservable();
}
