/*
 * Holds a fixed image URL given at construction and returns it as is.
 */
package com.renlabex.families.android.viewmodel.store.promo;

import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

final class PromoImageViewModelImpl
        extends BaseViewModelImpl
        implements PromoImageViewModel {

    private final String imageUrl;

    PromoImageViewModelImpl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override public String imageUrl() {
        return imageUrl;
    }
}
