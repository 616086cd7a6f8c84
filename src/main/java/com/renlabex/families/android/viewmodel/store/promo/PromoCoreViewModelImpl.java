/*
 * Exposes the pack's name and description, each as a single-value observable fixed at
 * construction.
 */
package com.renlabex.families.android.viewmodel.store.promo;

import com.renlabex.families.android.model.ArtworkPack;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;

final class PromoCoreViewModelImpl
        extends BaseViewModelImpl
        implements PromoCoreViewModel {

    private final ArtworkPack artworkPack;

    PromoCoreViewModelImpl(ArtworkPack artworkPack) {
        this.artworkPack = artworkPack;
    }

    /**
     * Emits the name once and completes, so later changes to the pack are not seen.
     */
    @Override public Observable<? extends CharSequence> titleObservable() {
        return Observable.just(artworkPack.name);
    }

    @Override public Observable<? extends CharSequence> descriptionObservable() {
        return Observable.just(artworkPack.description);
    }
}
