/*
 * Contract for an item that shows a single title.
 */
package com.renlabex.families.android.viewmodel.store.promo;

import com.renlabex.families.android.viewmodel.BaseViewModel;

public interface PromoTitleViewModel extends BaseViewModel {

    CharSequence title();
}
