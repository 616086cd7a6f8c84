/*
 * A recycler row shown when media permission has been declined. Its only behaviour is to forward
 * clicks on the request control to the bound model's requestPermissions. onBind stores the model,
 * and onSubscribe and onUnsubscribe manage the single click subscription.
 */
package com.renlabex.families.android.view.capture.select.enmasse;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.capture.select.CaptureSelectEnMassePermissionDeclinedViewModel;

import rx.Subscription;

public final class CaptureSelectEnMasseDeclinedMediaPermissionHolder
        extends RxRecyclerHolder<CaptureSelectEnMassePermissionDeclinedViewModel> {

    public static CaptureSelectEnMasseDeclinedMediaPermissionHolder newInstance(
            LayoutInflater inflater, ViewGroup parent) {
        return new CaptureSelectEnMasseDeclinedMediaPermissionHolder(
                inflater.inflate(R.layout.capture_media_declined_permission, parent, false));
    }

    private Subscription subscription;
    @BindView(R.id.request_grant) View requestGrant;
    private CaptureSelectEnMassePermissionDeclinedViewModel viewModel;

    private CaptureSelectEnMasseDeclinedMediaPermissionHolder(View view) {
        super(view);
    }

    @Override
    public void onBind(CaptureSelectEnMassePermissionDeclinedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe() {
        // Clears any earlier subscription, so a re-subscribe doesn't fire requestPermissions twice
        // per click.
        RxUtils.unsubscribeIfNonNull(subscription);
        // The model is read at click time, so this relies on onBind having run first.
        subscription = RxView.clicks(requestGrant)
                .subscribe(_void -> viewModel.requestPermissions());
    }

    @Override
    public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }
}
