/*
 * Contract for the promo purchase area: price text, button enabled state, which animator view to
 * show, and purchase and back actions.
 */
package com.renlabex.families.android.viewmodel.store.promo;

import android.content.Context;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface PromoActionViewModel extends BaseViewModel {

    Observable<? extends CharSequence> priceObservable(Context context);

    Observable<Boolean> buttonShowEnabledObservable();

    Observable<Integer> showAnimatorIndexObservable();

    void purchase();

    void back();
}
