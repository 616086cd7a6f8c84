/*
 * Runs the promo purchase logic in a retained fragment and feeds the results into a view model
 * built from the activity intent and saved state. The view model asks for SKU details and
 * purchases through its streams. Details come from a billing query. Free packs, and packs without
 * details, go to the server's free purchase, while paid packs launch the billing flow. A second
 * watcher on the same requests waits for a matching unacknowledged purchase, reports its token to
 * the server, then consumes it. The Action1 fields write each outcome to whatever view model the
 * subject holds, and do nothing if it holds none.
 */
package com.renlabex.families.android.fragment.store;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.model.ArtworkPack;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.request.store.PurchaseFreeRequest;
import com.renlabex.families.android.model.request.store.PurchaseRequest;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.BillingUtils;
import com.renlabex.families.android.utility.FunctionalUtils;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.store.promo.PromoViewModel;
import com.renlabex.families.android.viewmodel.store.promo.PromoViewModelImpl;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.Collections;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

public final class PromoWorkerFragment extends BaseRetainedFragment implements PromoViewModel.Provider {

    /**
     * Holds the single view model created in onCreate. The callbacks read it through getValue, and
     * onSaveInstanceState saves it.
     */
    private final BehaviorSubject<PromoViewModelImpl> viewModelSubject = BehaviorSubject.create();
    /**
     * Carries each paid purchase request, a pack paired with its SKU details, to both
     * subscriptions set up in bindToBilling.
     */
    private final PublishRelay<Tuple2<ArtworkPack, SkuDetails>> startPurchaseFlowRelay =
        PublishRelay.create();

    private final Action1<SkuDetails> skuDetailsSuccess = skuDetails ->
        Optional.ofNullable(viewModelSubject.getValue())
            .ifPresent(v -> v.setSkuDetails(skuDetails));

    private final Action1<Throwable> skuDetailsFailure = throwable ->
        Optional.ofNullable(viewModelSubject.getValue())
            .ifPresent(v -> v.setSkuDetails(null));

    private final Action1<Boolean> updatePurchasing = purchasing ->
        Optional.ofNullable(viewModelSubject.getValue())
            .ifPresent(v -> v.setPurchasing(purchasing));

    private final Action1<Unit> purchaseSuccess = u -> {
        Optional.ofNullable(viewModelSubject.getValue())
            .ifPresent(v -> v.purchaseSuccess(getContext()));
    };

    /**
     * Every purchase failure, free or paid, is reported with the same code -1001 and the
     * throwable.
     */
    private final Action1<Throwable> purchaseFailure = throwable -> {
        Optional.ofNullable(viewModelSubject.getValue())
            .ifPresent(v ->
                v.setPurchaseError(getContext(), -1001, throwable));
    };

    /**
     * Both subscriptions are kept so that a new request can cancel the one still running before it
     * starts.
     */
    private Subscription loadSkuDetailsSubscription;
    private Subscription purchaseFreeSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model is built from the activity's intent, so a fragment created without an
        // activity fails here at once.
        Intent intent = Optional.of(getActivity())
            .map(FragmentActivity::getIntent)
            .orElseThrow(() -> new IllegalStateException("Activity is null in fragment onCreate"));
        PromoViewModelImpl viewModel = PromoViewModelImpl.with(intent, savedInstanceState);
        viewModelSubject.onNext(viewModel);

        bindToBilling();
        bindToViewModel();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Optional.of(viewModelSubject.getValue())
            .ifPresent(v -> v.save(outState));
    }

    @Override
    public Observable<PromoViewModel> promoViewModelObservable() {
        return viewModelSubject.cast(PromoViewModel.class);
    }

    private void bindToBilling() {
        // Launch the purchase flow.
        startPurchaseFlowRelay.switchMap(t1 ->
            BillingUtils.billingClientObservable(FamiliesApp.getApp())
                .take(1)
                .map(t1::withThird))
            .compose(bindUntilEvent(FragmentEvent.DETACH))
            .subscribe(t1 -> t1.third.launchBillingFlow(requireActivity(),
                BillingFlowParams.newBuilder()
                    .setSkuDetails(t1.second)
                    .build()));

        // Watch for an unacknowledged purchase of the requested SKU.
        // Once found, complete it by sending the purchase token to the server.
        startPurchaseFlowRelay.distinct(t1 -> t1.first.id)
            .flatMap(t1 -> BillingUtils.purchasesObservable()
                .map(purchases -> FunctionalUtils.find(purchases, p -> {
                    // A purchase with no SKUs never matches. Otherwise only its first SKU is
                    // compared, and the first match that is not yet acknowledged ends the watch.
                    if (p.getSkus().isEmpty()) {
                        return false;
                    }

                    String purchaseSku = p.getSkus().get(0);
                    String skuSu = t1.second.getSku();

                    return Objects.equals(purchaseSku, skuSu)
                        && !p.isAcknowledged();
                }))
                .filter(Optional::isPresent)
                .take(1)
                .map(Optional::get)
                .map(t1::withThird))
            .compose(bindToLifecycle())
            .subscribe(t1 -> completePurchase(t1.first, t1.second, t1.third));
    }

    private void bindToViewModel() {
        // switchMap follows the view model the subject holds. Each SKU id it asks for starts a
        // fresh details query.
        viewModelSubject.switchMap(PromoViewModelImpl::loadSkuDetailsObservable)
            .compose(bindToLifecycle())
            .subscribe(this::loadSkuDetails);

        // purchaseArtworkPack decides between the free and paid paths, and also accepts null SKU
        // details.
        viewModelSubject.switchMap(PromoViewModelImpl::purchaseObservable)
            .compose(bindToLifecycle())
            .subscribe(t1 -> purchaseArtworkPack(t1.first, t1.second));
    }

    private void loadSkuDetails(String skuId) {
        // Cancels any query still running, so only the newest SKU's details reach the view model.
        RxUtils.unsubscribeIfNonNull(loadSkuDetailsSubscription);

        loadSkuDetailsSubscription = BillingUtils.billingClientObservable(FamiliesApp.getApp())
            .take(1)
            .flatMap(client -> Observable.<SkuDetails>create(subscriber -> {
                client.querySkuDetailsAsync(SkuDetailsParams.newBuilder()
                    .setType(BillingClient.SkuType.INAPP)
                    .setSkusList(Collections.singletonList(skuId))
                    .build(), (billingResult, skuDetailsList) -> {
                    // The billing callback can come after the subscriber has gone, in which case
                    // nothing is emitted.
                    if (subscriber.isUnsubscribed()) {
                        return;
                    }

                    // Success needs response code 0 and exactly one result for the single SKU
                    // requested. Anything else, such as an empty list, becomes an error carrying
                    // the billing debug message, which skuDetailsFailure turns into null details.
                    if (billingResult.getResponseCode() == 0
                        && skuDetailsList.size() == 1) {
                        subscriber.onNext(skuDetailsList.get(0));
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new IllegalArgumentException(
                            billingResult.getDebugMessage()));
                    }
                });
            }))
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(skuDetailsSuccess, skuDetailsFailure);
    }

    private void purchaseArtworkPack(ArtworkPack artworkPack, SkuDetails skuDetails) {
        // Free packs, and packs whose SKU details are unknown, are bought through the server's
        // free purchase instead of the billing flow. The updated user is stored in the session
        // before success is reported.
        if (artworkPack.isFree || skuDetails == null) {
            RxUtils.unsubscribeIfNonNull(purchaseFreeSubscription);
            purchaseFreeSubscription = RestUtils.api().getUsers()
                .purchaseFree(new PurchaseFreeRequest(artworkPack.id))
                .map(response -> response.user)
                .map(com.renlabex.families.android.model.User::asEntity)
                .compose(applyDefaultNetworkSchedulers())
                .compose(applyWorkingWhileSubscribed(updatePurchasing))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .doOnNext(u -> Session.updateUser(u))
                .map(u -> Unit.unit())
                .subscribe(purchaseSuccess, purchaseFailure);
        } else {
            // Paid packs go to the relay, which both launches the billing flow and starts watching
            // for the resulting purchase.
            startPurchaseFlowRelay.call(Tuple.create(artworkPack, skuDetails));
        }
    }

    private void completePurchase(
        ArtworkPack artworkPack,
        SkuDetails skuDetails,
        Purchase purchase) {
        // The server is told of the purchase first and the session user is updated. Only after
        // that is a billing client taken and the purchase consumed by its token, so a server
        // failure leaves the purchase unconsumed. The purchasing flag covers the whole chain, and
        // success means the consume call returned code 0.
        RestUtils.api().getUsers()
            .purchase(new PurchaseRequest(
                FamiliesApp.getApp().getPackageName(),
                artworkPack.id,
                purchase.getPurchaseToken(),
                skuDetails.getSku(),
                skuDetails.getType()))
            .compose(applyDefaultNetworkSchedulers())
            .map(response -> response.user)
            .map(com.renlabex.families.android.model.User::asEntity)
            .doOnNext(Session::updateUser)
            .flatMap(user -> BillingUtils.billingClientObservable(FamiliesApp.getApp()).take(1))
            .flatMap(client ->
                Observable.<Unit>create(subscriber ->
                    client.consumeAsync(ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build(), (billingResult, s) -> {
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }

                        if (billingResult.getResponseCode() == 0) {
                            subscriber.onNext(Unit.unit());
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new Throwable(billingResult.getDebugMessage()));
                        }
                    })))
            .compose(applyWorkingWhileSubscribed(updatePurchasing))
            .compose(bindUntilEvent(FragmentEvent.DETACH))
            .subscribe(purchaseSuccess, purchaseFailure);
    }
}
