/*
 * Contract for the promo screen: its SKU, finish and back signals, back enablement, the action
 * view model, toast messages and the list of items to show.
 */
package com.renlabex.families.android.viewmodel.store.promo;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface PromoViewModel extends BaseViewModel {

    String sku();

    Observable<Void> finishObservable();

    Observable<Void> backTriggerObservable();

    Observable<Boolean> backEnabledObservable();

    Observable<PromoActionViewModel> actionViewModelObservable();

    Observable<? extends CharSequence> toastMessageObservable();

    Observable<List<? extends BaseViewModel>> dataSetObservable();

    /**
     * Provider and Subscriber let one component supply a promo view model stream and another
     * receive it.
     */
    interface Provider {

        Observable<PromoViewModel> promoViewModelObservable();
    }

    interface Subscriber {

        void onPromoViewModelProvided(Observable<PromoViewModel> viewModel);
    }
}
