/*
 * Derives the purchase area's state from the pack, the user's purchases and the parent promo view
 * model's SKU and purchasing streams. isPurchasedObservable is the root: each other output
 * switches on it first, then on loadingObservable, then on SKU details. purchase and back forward
 * to the parent promo view model.
 */
package com.renlabex.families.android.viewmodel.store.promo;

import android.content.Context;

import com.android.billingclient.api.SkuDetails;
import com.renlabex.families.android.R;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.model.ArtworkPack;
import com.renlabex.families.android.model.entity.UserPurchases;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.Collections;
import java.util.HashSet;

import rx.Observable;
import rx.Observer;
import rx.observers.Observers;

final class PromoActionViewModelImpl
        extends BaseViewModelImpl
        implements PromoActionViewModel {

    private final ArtworkPack artworkPack;

    private final Observable<SkuDetails> skuDetailsObservable;
    private final Observable<Boolean> isPurchasedObservable;
    private final Observable<Boolean> loadingObservable;
    private final Observable<Boolean> buttonEnabledObservable;

    private final Observer<Void> purchaseObserver;
    private final Observer<Void> backObserver;

    PromoActionViewModelImpl(PromoViewModelImpl promoVm, ArtworkPack artworkPack) {
        this.artworkPack = artworkPack;

        skuDetailsObservable = promoVm.skuDetailsObservable();

        // Missing purchases count as an empty list. Repeated equal id lists are dropped before the
        // set is built, and the final distinct keeps one emission per change of ownership.
        isPurchasedObservable = Session
                .userPurchasesObservable()
                .map(purchases -> purchases
                        .map(UserPurchases::artwork)
                        .orElse(Collections.emptyList()))
                .distinctUntilChanged()
                .map(HashSet::new)
                .map(artworkPackIds -> artworkPackIds.contains(artworkPack.id))
                .distinctUntilChanged();

        // An owned pack never loads. A free pack loads only while purchasing. A paid pack loads
        // while either its SKU or a purchase is pending; for example, SKU loaded but purchasing
        // true gives true.
        loadingObservable = isPurchasedObservable
                .switchMap(isPurchased -> {
                    if (isPurchased) {
                        return Observable.just(false);
                    } else if (artworkPack.isFree) {
                        return promoVm.purchasingObservable();
                    } else {
                        Observable<Boolean> loading1 = promoVm.loadingSkuObservable();
                        Observable<Boolean> loading2 = promoVm.purchasingObservable();
                        return Observable
                                .combineLatest(
                                        loading1,
                                        loading2,
                                        (aBoolean, aBoolean2) -> aBoolean || aBoolean2);
                    }
                })
                .distinctUntilChanged();

        // Disabled while owned or loading, always enabled for a free pack, and enabled for a paid
        // pack only when SKU details are present.
        buttonEnabledObservable = isPurchasedObservable
                .switchMap(isPurchased -> {
                    if (isPurchased) {
                        return Observable.just(false);
                    } else {
                        return loadingObservable
                                .switchMap(loading -> {
                                    if (loading) {
                                        return Observable.just(false);
                                    } else if (artworkPack.isFree) {
                                        return Observable.just(true);
                                    } else {
                                        return skuDetailsObservable
                                                .map(RxUtils.nonNull());
                                    }
                                });
                    }
                });

        // Both wrap the parent promo view model, so the action view keeps no purchase or
        // navigation logic of its own.
        purchaseObserver = Observers.create(ignored -> promoVm.purchase());
        backObserver = Observers.create(ignored -> promoVm.back());
    }

    /**
     * A paid pack shows nothing until its details arrive, because null prices are filtered out
     * rather than shown.
     */
    @Override public Observable<? extends CharSequence> priceObservable(Context context) {
        return isPurchasedObservable
                .switchMap(isPurchased -> {
                    if (isPurchased) {
                        return Observable.just(context.getString(R.string.promo_price_owned));
                    } else if (artworkPack.isFree) {
                        return Observable.just(context.getString(R.string.promo_price_free));
                    } else {
                        return skuDetailsObservable.map(skuDetails -> {
                            if (skuDetails != null) {
                                return skuDetails.getPrice();
                            } else {
                                return null;
                            }
                        });
                    }
                })
                .filter(RxUtils.nonNull())
                .distinctUntilChanged();
    }

    @Override public Observable<Boolean> buttonShowEnabledObservable() {
        return buttonEnabledObservable;
    }

    /**
     * Index 0 is owned, free-and-idle, or paid with details; index 1 is loading; index 2 is paid
     * with no SKU details once loading is done.
     */
    @Override public Observable<Integer> showAnimatorIndexObservable() {
        return isPurchasedObservable
                .switchMap(isPurchased -> {
                    if (isPurchased) {
                        return Observable.just(0);
                    } else {
                        return loadingObservable
                                .switchMap(loading -> {
                                    if (loading) {
                                        return Observable.just(1);
                                    } else if (artworkPack.isFree) {
                                        return Observable.just(0);
                                    } else {
                                        return skuDetailsObservable
                                                .map(skuDetails -> skuDetails == null ? 2 : 0);
                                    }
                                });
                    }
                })
                .distinctUntilChanged();
    }

    @Override public void purchase() {
        purchaseObserver.onNext(null);
    }

    @Override public void back() {
        backObserver.onNext(null);
    }
}
