/*
 * Loads store data in a retained fragment and writes it into a view model created from the saved
 * state. Artwork categories are fetched at creation and again whenever the view model asks for a
 * reload, and the loading flag is updated around each request. When the view model asks for SKUs,
 * their in-app details are queried from the billing client, and a failed query gives an empty
 * list. The Action1 fields write each outcome to the view model the subject holds.
 */
package com.renlabex.families.android.fragment.store;

import android.os.Bundle;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.model.ArtworkCategory;
import com.renlabex.families.android.utility.BillingUtils;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.store.StoreViewModel;
import com.renlabex.families.android.viewmodel.store.StoreViewModelImpl;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

public final class StoreWorkerFragment extends BaseRetainedFragment
    implements StoreViewModel.Provider {

    private final BehaviorSubject<StoreViewModelImpl> viewModelSubject = BehaviorSubject.create();

    /**
     * Receives the working flag from applyWorkingWhileSubscribed around the category request and
     * passes it to the view model as its loading state.
     */
    private final Action1<Boolean> updateWorking = working ->
        Optional.ofNullable(viewModelSubject.getValue())
            .ifPresent(v -> v.setCategoriesLoading(working));

    private final Action1<List<ArtworkCategory>> artworkCategoriesSuccess = artworkCategories ->
        Optional.ofNullable(viewModelSubject.getValue())
            .ifPresent(v -> v.setCategories(artworkCategories));

    private final Action1<Throwable> artworkCategoriesFailure = throwable ->
        Optional.ofNullable(viewModelSubject.getValue())
            .ifPresent(v -> v.setCategoriesError(throwable));

    private final Action1<List<SkuDetails>> skuDetailsSuccess = skuDetails ->
        Optional.ofNullable(viewModelSubject.getValue())
            .ifPresent(v -> v.setSkuDetails(skuDetails));

    /**
     * A failed SKU query hands the view model an empty list of details.
     */
    private final Action1<Throwable> skuDetailsFailure = throwable ->
        Optional.of(viewModelSubject.getValue())
            .ifPresent(v -> v.setSkuDetails(Collections.emptyList()));

    private Subscription artworkCategoriesSubscription;
    private Subscription skuDetailsSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StoreViewModelImpl viewModel = StoreViewModelImpl.with(savedInstanceState);
        viewModelSubject.onNext(viewModel);

        bindToViewModel();

        // The first category load starts at creation, without waiting for the view model to ask.
        loadArtworkCategories();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Optional.of(viewModelSubject.getValue())
            .ifPresent(v -> v.save(outState));
    }

    @Override
    public Observable<StoreViewModel> storeViewModelObservable() {
        return viewModelSubject.cast(StoreViewModel.class);
    }

    private void bindToViewModel() {
        viewModelSubject.switchMap(StoreViewModelImpl::reloadArtworkCategoriesObservable)
            .compose(bindToLifecycle())
            .subscribe(v -> loadArtworkCategories());

        viewModelSubject.switchMap(StoreViewModelImpl::resolveSkusObservable)
            .compose(bindToLifecycle())
            .subscribe(this::loadSkuDetails);
    }

    private void loadArtworkCategories() {
        // Cancels a fetch still running, so a reload replaces it and only the newest response
        // reaches the view model.
        RxUtils.unsubscribeIfNonNull(artworkCategoriesSubscription);

        artworkCategoriesSubscription = RestUtils.api().getStore()
            .artworkCategories()
            .map(response -> response.artworkCategories)
            .compose(applyDefaultNetworkSchedulers())
            .compose(applyWorkingWhileSubscribed(updateWorking))
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(artworkCategoriesSuccess, artworkCategoriesFailure);
    }

    private void loadSkuDetails(String[] skuArray) {
        RxUtils.unsubscribeIfNonNull(skuDetailsSubscription);

        // There is no take(1) here, so every billing client the observable emits starts a new
        // query for the same SKUs.
        skuDetailsSubscription = BillingUtils.billingClientObservable(FamiliesApp.getApp())
            .flatMap(client -> Observable.<List<SkuDetails>>create(subscriber -> {
                List<String> skuList = Arrays.asList(skuArray);
                client.querySkuDetailsAsync(SkuDetailsParams.newBuilder()
                    .setType(BillingClient.SkuType.INAPP)
                    .setSkusList(skuList)
                    .build(), (billingResult, skuDetailsList) -> {
                    if (subscriber.isUnsubscribed()) {
                        return;
                    }

                    // Any response code 0 counts as success, whatever the list length. For
                    // example, for SKUs "a" and "b" the view model gets whatever details come
                    // back. Other codes become an error with the billing debug message, which
                    // skuDetailsFailure handles.
                    if (billingResult.getResponseCode() == 0) {
                        subscriber.onNext(skuDetailsList);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new IllegalArgumentException(
                            billingResult.getDebugMessage()));
                    }
                });
            }))
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(skuDetailsSuccess, skuDetailsFailure);
    }
}
