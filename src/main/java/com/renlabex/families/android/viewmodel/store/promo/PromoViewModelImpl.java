/*
 * Backs a store promo screen for one artwork pack. The constructor unpacks the pack and an
 * optional SKU from a parcel, then builds a fixed list of row view models and an action view
 * model, while behavior subjects hold the SKU details, the loading flag and the purchasing flag.
 * The screen reads state through the observables and reports billing progress back through
 * setSkuDetails, setPurchasing, setPurchaseError and purchaseSuccess. purchase() fires the trigger
 * that purchaseObservable turns into a pack/details pair. The nested Parcel carries the pack and
 * SKU through intents and saved state, and the Builder writes that same parcel into a bundle.
 */
package com.renlabex.families.android.viewmodel.store.promo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.billingclient.api.SkuDetails;
import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.model.artwork.Artworks;
import com.renlabex.families.android.model.ArtworkPack;
import com.renlabex.families.android.model.ArtworkSection;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class PromoViewModelImpl extends BaseViewModelImpl implements PromoViewModel {
    @NonNull private final ArtworkPack artworkPack;
    /**
     * Starts empty and keeps the latest details, so purchaseObservable and skuDetailsObservable
     * see the current value as soon as they subscribe; while it is empty, loadSkuDetailsObservable
     * emits a SKU.
     */
    @NonNull private final BehaviorSubject<Optional<SkuDetails>> skuDetailsSubject;
    /**
     * Starts true and turns false on the first setSkuDetails call, even when that call passes
     * null.
     */
    @NonNull private final BehaviorSubject<Boolean> loadingSkuSubject;
    /**
     * Starts false and changes only through setPurchasing; it gates purchase() and, inverted,
     * drives backEnabledObservable.
     */
    @NonNull private final BehaviorSubject<Boolean> purchasingSubject;
    @NonNull private final PublishSubject<Void> backTriggerSubject;
    @NonNull private final PublishSubject<CharSequence> toastMessageSubject;
    @NonNull private final Observable<List<? extends BaseViewModel>> dataSetObservable;
    @NonNull private final Observable<PromoActionViewModel> actionViewModelObservable;
    @NonNull private final PublishSubject<Void> purchaseTriggerSubject;
    /**
     * Kept so save() can write it back into the parcel.
     */
    @Nullable private final String sku;

    /**
     * Prefers saved state over the launching intent; throws IllegalArgumentException when neither
     * holds a parcel under PARCEL_KEY.
     */
    public static PromoViewModelImpl with(Intent intent, Bundle savedState) {
        Parcel parcel = Parcel.from(intent, savedState);
        if (parcel == null)
            throw new IllegalArgumentException("Failed to unwrap parcel " + intent + ", " + savedState);

        return new PromoViewModelImpl(parcel);
    }

    private PromoViewModelImpl(Parcel parcel) {
        this.artworkPack = parcel.artworkPack();

        // A free pack always gets a null sku, whatever the parcel held; otherwise the parcel's
        // value is used, and it may itself be null.
        this.sku = this.artworkPack.isFree ? null : parcel.sku();

        this.skuDetailsSubject = BehaviorSubject.create(Optional.empty());
        this.loadingSkuSubject = BehaviorSubject.create(true);
        this.purchasingSubject = BehaviorSubject.create(false);

        this.backTriggerSubject = PublishSubject.create();
        this.toastMessageSubject = PublishSubject.create();

        this.purchaseTriggerSubject = PublishSubject.create();

        PromoMediaViewModelImpl mediaViewModel = new PromoMediaViewModelImpl(artworkPack);
        PromoCoreViewModelImpl coreViewModel = new PromoCoreViewModelImpl(artworkPack);

        // Row order is fixed: the media row, the core row, then for each section its title row
        // followed by its image rows. Example: a section named "Gallery" with URLs [u1, "", u2]
        // adds one title row and two image rows, because blank names and blank URLs are skipped.
        LinkedList<BaseViewModel> dataSet = new LinkedList<>();
        dataSet.add(mediaViewModel);
        dataSet.add(coreViewModel);

        if (artworkPack.artworkSections != null) {
            for (ArtworkSection section : artworkPack.artworkSections) {
                if (!TextUtils.isEmpty(section.name)) {
                    dataSet.add(new PromoTitleViewModelImpl(section.name));
                }

                if (section.imageUrls != null) {
                    for (String url : section.imageUrls) {
                        if (!TextUtils.isEmpty(url)) {
                            dataSet.add(new PromoImageViewModelImpl(url));
                        }
                    }
                }
            }
        }

        // Both observables are built once, so every subscriber gets the same unmodifiable list and
        // the same action view model instance.
        this.dataSetObservable = Observable.just(Collections.unmodifiableList(dataSet));
        this.actionViewModelObservable = Observable.just(new PromoActionViewModelImpl(this, artworkPack));
    }

    /**
     * Stores the pack and the resolved sku, which is null for free packs, so that with() can
     * restore the same state after recreation.
     */
    public void save(Bundle bundle) {
        Parcel.save(bundle, this);
    }

    @Nullable @Override public String sku() {
        return sku;
    }

    @NonNull @Override public Observable<List<? extends BaseViewModel>> dataSetObservable() {
        return dataSetObservable;
    }

    @NonNull @Override public Observable<Void> finishObservable() {
        // Every emission from purchasedPackObservable becomes a finish signal; the emitted pack is
        // not compared with this one.
        return Artworks.purchasedPackObservable().map(artworkPack -> null);
    }

    @NonNull @Override public Observable<Void> backTriggerObservable() {
        return backTriggerSubject;
    }

    @NonNull @Override public Observable<Boolean> backEnabledObservable() {
        // Back is enabled exactly while no purchase is flagged, so it starts out true.
        return purchasingObservable().map(RxUtils.invertBoolean());
    }

    @NonNull @Override public Observable<? extends CharSequence> toastMessageObservable() {
        return toastMessageSubject;
    }

    @NonNull public Observable<String> loadSkuDetailsObservable() {
        // Once details are present this emits nothing; otherwise it emits one SKU chosen by
        // Objects.firstNonNull from the pack's Google Play SKUs.
        if (skuDetailsSubject.getValue().isPresent()) return Observable.empty();

        String defaultSku = Objects.firstNonNull(artworkPack.skus.googlePlay);

        return Observable.just(defaultSku);
    }

    @NonNull public Observable<Tuple2<ArtworkPack, SkuDetails>> purchaseObservable() {
        // Each trigger reads the behavior subject's current value once through take(1), so exactly
        // one pair goes out per trigger, with null details if none have been set.
        return purchaseTriggerSubject.switchMap(unit -> skuDetailsSubject.map(optionalDetails -> {
            SkuDetails skuDetails = optionalDetails.orElse(null);

            // NOTE: SkuDetails may be null
            return Tuple.create(artworkPack, skuDetails);
        }).take(1));
    }

    @NonNull @Override public Observable<PromoActionViewModel> actionViewModelObservable() {
        return actionViewModelObservable;
    }

    /**
     * Emits a null item as a bare signal on backTriggerObservable.
     */
    @MainThread @SuppressWarnings("WeakerAccess") void back() {
        backTriggerSubject.onNext(null);
    }

    @MainThread public void setSkuDetails(@Nullable SkuDetails skuDetails) {
        // A null argument is stored as an empty value; loading ends in either case.
        this.skuDetailsSubject.onNext(Optional.ofNullable(skuDetails));
        this.loadingSkuSubject.onNext(false);
    }

    @MainThread public void setPurchasing(boolean purchasing) {
        this.purchasingSubject.onNext(purchasing);
    }

    /**
     * An HTTP failure takes precedence over the Google Play code. Example: HttpException 503 gives
     * the 5xx message formatted with 503, and 404 gives the 4xx message. A code below 400 throws
     * IllegalArgumentException and posts no toast. Without an HttpException, codes 3 and 4 pick
     * their own messages and any other code gets the general one.
     */
    @MainThread public void setPurchaseError(@NonNull Context context, int googlePlayResponseCode, Throwable error) {
        if (error instanceof HttpException) {
            // HTTP error

            int code = ((HttpException) error).code();
            if (code >= 500) {
                this.toastMessageSubject.onNext(context.getString(R.string.promo_purchase_error_http_5xx, code));
            } else if (code >= 400) {
                this.toastMessageSubject.onNext(context.getString(R.string.promo_purchase_error_http_4xx, code));
            } else {
                throw new IllegalArgumentException("Unexpected http code " + code);
            }
        } else if (googlePlayResponseCode == 3) {
            // Google Play response code 3 (billing unavailable)

            this.toastMessageSubject.onNext(context.getString(R.string.promo_purchase_error_google_play_response_3));
        } else if (googlePlayResponseCode == 4) {
            // Google Play response code 4 (item unavailable)

            this.toastMessageSubject.onNext(context.getString(R.string.promo_purchase_error_google_play_response_4));
        } else {
            // Other error

            this.toastMessageSubject.onNext(context.getString(R.string.promo_purchase_error_general));
        }
    }

    @MainThread public void purchaseSuccess(@NonNull Context context) {
        // Posts the toast first, then hands the pack to Artworks.didPurchasePack.
        this.toastMessageSubject.onNext(context.getString(R.string.promo_purchase_success));

        Artworks.didPurchasePack(artworkPack);
    }

    @NonNull @MainThread Observable<Boolean> loadingSkuObservable() {
        return loadingSkuSubject;
    }

    @NonNull @MainThread Observable<Boolean> purchasingObservable() {
        return purchasingSubject;
    }

    @NonNull @MainThread Observable<SkuDetails> skuDetailsObservable() {
        // Skips the initial empty value, so subscribers see only real details.
        return skuDetailsSubject.filter(Optional::isPresent).map(Optional::get);
    }

    @MainThread void purchase() {
        // Guards only after setPurchasing(true) has been called; until setPurchasing(false),
        // repeated calls issue no further trigger.
        if (this.purchasingSubject.getValue()) return;

        purchaseTriggerSubject.onNext(null);
    }

    /**
     * Parcelable holder of the pack and sku whose concrete subclass does the parceling; PARCEL_KEY
     * is the single key used in intents, saved state and builder bundles.
     */
    static abstract class Parcel implements android.os.Parcelable {
        @SuppressWarnings("WeakerAccess") static final String PARCEL_KEY = "PromoViewModelImpl.Parcel";

        @NonNull private static Parcel create(PromoViewModelImpl viewModel) {
            return create(viewModel.artworkPack, viewModel.sku);
        }

        @NonNull private static Parcel create(ArtworkPack artworkPack, @Nullable String sku) {
            return new AutoValue_PromoViewModelImpl_Parcel(artworkPack, sku);
        }

        /**
         * Saved state wins, so a recreated screen restores what save() stored; returns null when
         * the key is absent.
         */
        @Nullable private static Parcel from(Intent intent, Bundle savedState) {
            if (savedState != null) {
                return savedState.getParcelable(PARCEL_KEY);
            } else {
                return intent.getParcelableExtra(PARCEL_KEY);
            }
        }

        private static void save(Bundle bundle, PromoViewModelImpl viewModel) {
            bundle.putParcelable(PARCEL_KEY, create(viewModel));
        }

        private static void save(Bundle bundle, ArtworkPack artworkPack, @Nullable String sku) {
            bundle.putParcelable(PARCEL_KEY, create(artworkPack, sku));
        }

        @NonNull abstract ArtworkPack artworkPack();
        @Nullable abstract String sku();
    }

    /**
     * Produces the launch bundle; for with() to find the parcel through the intent, this bundle's
     * entry must end up among the intent's extras.
     */
    public static class Builder {
        @NonNull @SuppressWarnings("WeakerAccess") public Builder artworkPack(ArtworkPack artworkPack) {
            this.artworkPack = artworkPack;

            return this;
        }

        @NonNull @SuppressWarnings("WeakerAccess") public Builder sku(@Nullable String sku) {
            this.sku = sku;

            return this;
        }

        public Bundle build() {
            Bundle bundle = new Bundle();
            // The sku is stored as given; the constructor later drops it for free packs.
            Parcel.save(bundle, this.artworkPack, this.sku);
            return bundle;
        }

        @Nullable private String sku;
        @NonNull private ArtworkPack artworkPack;
    }
}
