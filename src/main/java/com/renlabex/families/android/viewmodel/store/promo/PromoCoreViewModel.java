/*
 * Contract for the promo's title and description text.
 */
package com.renlabex.families.android.viewmodel.store.promo;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface PromoCoreViewModel extends BaseViewModel {

    Observable<? extends CharSequence> titleObservable();

    Observable<? extends CharSequence> descriptionObservable();
}
