/*
 * Holds a title fixed at construction and returns it unchanged, as a CharSequence.
 */
package com.renlabex.families.android.viewmodel.store.promo;

import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

final class PromoTitleViewModelImpl
        extends BaseViewModelImpl
        implements PromoTitleViewModel {

    private final String title;

    PromoTitleViewModelImpl(String title) {
        this.title = title;
    }

    @Override public CharSequence title() {
        return title;
    }
}
