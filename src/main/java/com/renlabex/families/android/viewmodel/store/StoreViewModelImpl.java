/*
 * Backs the artwork store screen, turning category, error and loading inputs, pushed in from
 * outside through the public setters, into one list stream for display. setCategories builds one
 * child view model per category, clears any earlier error and emits the distinct Google Play SKUs
 * on resolveSkusObservable. Whoever resolves those SKUs answers through setSkuDetails, which fills
 * the shared SKU map and ends the SKU loading state. Child view models read that map back by SKU,
 * and select turns a chosen pack into a routing request for a promo screen.
 */
package com.renlabex.families.android.viewmodel.store;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.SkuDetails;
import com.renlabex.families.android.eccehomo.model.artwork.Artworks;
import com.renlabex.families.android.model.ArtworkCategory;
import com.renlabex.families.android.model.ArtworkPack;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.store.promo.PromoViewModelImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class StoreViewModelImpl
        extends BaseViewModelImpl
        implements StoreViewModel {

    /**
     * The bundle is not read, so every call yields a fresh instance with default state.
     */
    public static StoreViewModelImpl with(@SuppressWarnings("unused") Bundle ignored) {
        return new StoreViewModelImpl();
    }

    /**
     * Starts as null so dataSetObservable can tell "no categories yet" apart from an empty list.
     */
    private final BehaviorSubject<List<ArtworkCategoryViewModel>> categoryViewModelsSubject =
            BehaviorSubject.create((List<ArtworkCategoryViewModel>) null);
    /**
     * Created with no initial value, so skuDetailsObservable emits nothing and select attaches no
     * SKU until setSkuDetails has run once.
     */
    private final BehaviorSubject<Map<String, SkuDetails>> skuDetailsMapSubject =
            BehaviorSubject.create();
    private final BehaviorSubject<Boolean> loadingSubject = BehaviorSubject.create(false);
    /**
     * Starts true and only turns false in setSkuDetails, so every pack reports SKU loading until
     * the first details list arrives.
     */
    private final BehaviorSubject<Boolean> loadingSkusSubject = BehaviorSubject.create(true);
    private final BehaviorSubject<StoreErrorViewModel> errorSubject =
            BehaviorSubject.create((StoreErrorViewModel) null);

    private final PublishSubject<Void> backTriggerSubject = PublishSubject.create();
    private final PublishSubject<Void> reloadArtworkCategoriesSubject = PublishSubject.create();
    private final PublishSubject<String[]> resolveSkusSubject = PublishSubject.create();

    private StoreViewModelImpl() {
    }

    /**
     * Each emission of a purchased pack becomes a bare completion signal, so any purchase finishes
     * the store.
     */
    @Override public Observable<Void> finishObservable() {
        return Artworks
                .purchasedPackObservable()
                .map(ignored -> null);
    }

    @Override public Observable<Void> backTriggerObservable() {
        return backTriggerSubject;
    }

    /**
     * Loading wins over categories, and categories win over an error. For example, with loading
     * false, categories null and an error set, the list is just the error item. When none applies,
     * the null result is filtered out, so the view keeps its last list.
     */
    @Override public Observable<List<? extends BaseViewModel>> dataSetObservable() {
        return Observable.combineLatest(
                categoryViewModelsSubject,
                errorSubject,
                loadingSubject,
                (categories, error, loading) -> {
                    if (loading) {
                        return Collections.singletonList(StoreIndeterminateViewModelImpl.INSTANCE);
                    } else if (categories != null) {
                        return categories;
                    } else if (error != null) {
                        return Collections.singletonList(error);
                    } else {
                        return null;
                    }
                })
                .filter(RxUtils.nonNull())
                .distinctUntilChanged();
    }

    public Observable<Void> reloadArtworkCategoriesObservable() {
        return reloadArtworkCategoriesSubject;
    }

    public Observable<String[]> resolveSkusObservable() {
        return resolveSkusSubject;
    }

    @Override public void back() {
        backTriggerSubject.onNext(null);
    }

    public void setCategoriesLoading(boolean loading) {
        loadingSubject.onNext(loading);
    }

    /**
     * A null argument is treated as an empty list, which yields no category items and an empty SKU
     * array.
     */
    public void setCategories(List<ArtworkCategory> artworkCategories) {
        if (artworkCategories == null)
            artworkCategories = Collections.emptyList();

        List<ArtworkCategoryViewModel> artworkCategoryViewModels =
                new ArrayList<>(artworkCategories.size());
        Set<String> uniqueSkus = new HashSet<>();

        for (ArtworkCategory category : artworkCategories) {
            artworkCategoryViewModels.add(new ArtworkCategoryViewModelImpl(this, category));
            // Packs with no skus object or an empty Google Play SKU add nothing. The set collapses
            // duplicates, so two packs sharing one SKU add it once.
            Optional
                    .ofNullable(category.artworkPacks)
                    .map(packs -> Sequence
                            .of(packs)
                            .map(pack -> Optional
                                    .ofNullable(pack.skus)
                                    .map(skus -> skus.googlePlay)
                                    .filter(sku -> !TextUtils.isEmpty(sku))
                                    .orElse(null))
                            .filter(sku -> sku != null))
                    .ifPresent(skus -> skus.each(uniqueSkus::add));
        }

        // The error is cleared before the new categories go out, so a stale error item cannot come
        // back later.
        setCategoriesError(null);
        categoryViewModelsSubject.onNext(Collections.unmodifiableList(artworkCategoryViewModels));
        // SKUs are published after the categories, so the resolver runs for exactly the SKUs of
        // the list now shown.
        resolveSkusSubject.onNext(uniqueSkus.toArray(new String[uniqueSkus.size()]));
    }

    public void setCategoriesError(Throwable throwable) {
        if (throwable != null) {
            errorSubject.onNext(new StoreErrorViewModelImpl(this, throwable));
        } else {
            errorSubject.onNext(null);
        }
    }

    /**
     * Expects a non-null list. If two entries share a SKU, the later one overwrites the earlier in
     * the map.
     */
    public void setSkuDetails(List<SkuDetails> skuDetailsList) {
        Map<String, SkuDetails> skuDetailsMap = new HashMap<>(skuDetailsList.size());
        for (SkuDetails skuDetails : skuDetailsList)
            skuDetailsMap.put(skuDetails.getSku(), skuDetails);
        skuDetailsMapSubject.onNext(skuDetailsMap);

        loadingSkusSubject.onNext(false);
    }

    private static ArtworkCategory artworkCategoryOf(ArtworkCategoryViewModel vm) {
        return ((ArtworkCategoryViewModelImpl) vm).artworkCategory();
    }

    private static List artworkPacksOf(ArtworkCategory artworkCategory) {
        return artworkCategory.artworkPacks;
    }

    private static Sequence addAllTo(Sequence sequence, List items) {
        sequence.addAll(items);
        return sequence;
    }

    private static ArtworkPack matchingPack(SkuDetails skuDetails, ArtworkPack previousPack, ArtworkPack pack) {
        if (previousPack == null && Objects.equals(pack.skus.googlePlay, skuDetails.getSku())) {
            return pack;
        } else {
            return previousPack;
        }
    }

    private void publishSkuDetails(Map<String, SkuDetails> skuDetailsMap) {
        skuDetailsMapSubject.onNext(skuDetailsMap);

        loadingSkusSubject.onNext(false);
    }

    /**
     * The flag is shared by all packs, so the argument does not change the result.
     */
    Observable<Boolean> loadingSkuForPackObservable(String packId) {
        return loadingSkusSubject;
    }

    Observable<SkuDetails> skuDetailsObservable(String sku) {
        // Emits null for a SKU that has no entry in the latest map, and re-emits whenever a new
        // map is published.
        return skuDetailsMapSubject.map(skuDetailsMap -> skuDetailsMap.get(sku));
    }

    void reloadArtworkCategories() {
        // Signals the owner through reloadArtworkCategoriesObservable; this class does not reload
        // anything itself.
        reloadArtworkCategoriesSubject.onNext(null);
    }

    /**
     * The promo gets a SKU only if the details map has already arrived and holds an entry under
     * the pack's Google Play SKU. Otherwise it is built without one.
     */
    void select(ArtworkPack pack) {
        PromoViewModelImpl.Builder promoVmBuilder = new PromoViewModelImpl.Builder()
                .artworkPack(pack);
        if (skuDetailsMapSubject.hasValue()) {
            SkuDetails skuDetails = skuDetailsMapSubject.getValue().get(Optional
                    .ofNullable(pack.skus)
                    .map(skus -> skus.googlePlay)
                    .orElse(null));
            if (skuDetails != null) {
                promoVmBuilder = promoVmBuilder.sku(skuDetails.getSku());
            }
        }
        // The route and the built promo view model travel together as one tuple on the inherited
        // routing stream.
        routingRequestedSubject.onNext(Tuple.create(Routing.PROMO, promoVmBuilder.build()));
    }

    public void save(Bundle outState) {
        // No state to persist
    }
}
