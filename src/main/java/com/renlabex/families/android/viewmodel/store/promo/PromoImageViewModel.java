/*
 * Contract for an item that supplies one image URL.
 */
package com.renlabex.families.android.viewmodel.store.promo;

public interface PromoImageViewModel {

    String imageUrl();
}
