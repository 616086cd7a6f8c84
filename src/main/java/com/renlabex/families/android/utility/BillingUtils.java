/*
 * Keeps one shared BillingClient for the process and exposes its connection state and purchase
 * updates as streams. The first billingClientObservable call builds the client from the
 * application context and starts the connection. The connection listener pushes true or false into
 * a relay, and the observable maps each true to the client. The client's purchases listener feeds
 * a second relay, which is read through purchasesObservable.
 */
package com.renlabex.families.android.utility;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.jakewharton.rxrelay.BehaviorRelay;

import java.util.Collections;
import java.util.List;

import rx.Observable;

import timber.log.Timber;

public final class BillingUtils {

    private BillingUtils() {}

    /**
     * Starts at false, so subscribers get nothing until setup succeeds. A BehaviorRelay replays
     * its latest value, so subscribing after a successful setup emits the client at once.
     */
    private static BehaviorRelay<Boolean> billingClientConnectedRelay = BehaviorRelay.create(false);

    private static BillingClient mBillingClient;

    /**
     * Starts empty, and purchasesObservable drops empty values, so it emits only after the
     * purchases listener has fired at least once.
     */
    private static BehaviorRelay<Optional<List<Purchase>>> purchasesRelay =
            BehaviorRelay.create(Optional.empty());

    private static void onCreate(Context context) {
        // Later calls return here, so the client and its listeners are set up once. After a
        // disconnect the relay holds false, and this method does not start a new connection.
        if(mBillingClient != null)
            return;

        mBillingClient = BillingClient.newBuilder(context)
                .setListener((responseCode, purchases) -> {
                    if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        purchasesRelay.call(Optional.of(purchases));
                    } else {
                        // A non-OK response still publishes a value, an empty list, so subscribers
                        // see that an update came back.
                        purchasesRelay.call(Optional.of(Collections.emptyList()));
                    }
                })
                .enablePendingPurchases()
                .build();

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    billingClientConnectedRelay.call(true);
                } else {
                    billingClientConnectedRelay.call(false);
                    Timber.e("Failed to setup billing because: " + billingResult.getDebugMessage());
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                billingClientConnectedRelay.call(false);
            }
        });
    }

    public static Observable<BillingClient> billingClientObservable(Context context) {
        // The application context is passed so the static client holds that context rather than
        // the caller's.
        onCreate(context.getApplicationContext());
        return billingClientConnectedRelay.filter(connected -> connected).map(b -> mBillingClient);
    }

    public static Observable<List<Purchase>> purchasesObservable() {
        return purchasesRelay.filter(Optional::isPresent).map(Optional::get);
    }
}
