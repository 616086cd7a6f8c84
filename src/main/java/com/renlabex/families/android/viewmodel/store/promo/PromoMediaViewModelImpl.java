/*
 * Reads the pack's promo medium once, at construction, and exposes an image source and an aspect
 * ratio as single-value observables. Both values are fixed, so the same results replay to every
 * subscriber.
 */
package com.renlabex.families.android.viewmodel.store.promo;

import android.graphics.Bitmap;

import com.renlabex.families.android.model.ArtworkPack;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.MediaUtils;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;

final class PromoMediaViewModelImpl
        extends BaseViewModelImpl
        implements PromoMediaViewModel {

    private final Observable<Tuple2<String, Bitmap>> imageSourceObservable;
    private final Observable<Float> aspectRatioObservable;

    PromoMediaViewModelImpl(ArtworkPack artworkPack) {
        Optional<Media> featureMedia = Optional.ofNullable(artworkPack.promoMedium);

        // With no promo medium, the URL falls back to an empty string instead of null.
        String featureUrl = featureMedia
                .map(Media::featureUrl)
                .orElse("");

        // The bitmap is decoded only when the medium has feature GIF data; otherwise the tuple
        // carries null.
        Bitmap gifData = featureMedia
                .filter(media -> media.featureGif() != null)
                .map(MediaUtils::createFeatureGif)
                .orElse(null);

        imageSourceObservable = Observable.just(Tuple.create(featureUrl, gifData));

        // Each missing dimension defaults to 1, so 800 by 400 gives 2.0 and a missing height with
        // width 800 gives 800.0. With no medium at all, the ratio is 1e-05F.
        float aspectRatio = featureMedia
                .map(media -> {
                    int width = Objects.firstNonNull(
                            media.originalWidth(),
                            1);
                    int height = Objects.firstNonNull(
                            media.originalHeight(),
                            1);
                    return (float) width / height;
                })
                .orElse(1e-05F);
        aspectRatioObservable = Observable.just(aspectRatio);
    }

    @Override public Observable<Tuple2<String, Bitmap>> imageSourceObservable() {
        return imageSourceObservable;
    }

    @Override public Observable<Float> aspectRatioObservable() {
        return aspectRatioObservable;
    }
}
