/*
 * An error row with a retry view. onBind keeps the view model, and onSubscribe turns each click on
 * retry into a call to triggerRetryRecipientsRequest. The click subscription and every retry
 * request it starts live in one composite, so onUnsubscribe cancels both the listening and any
 * request still in flight.
 */
package com.renlabex.families.android.view.capture.share;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.capture.share.CaptureShareRecipientsErrorCellViewModel;

import rx.subscriptions.CompositeSubscription;

public final class CaptureShareRecipientErrorHolder extends RxRecyclerHolder<CaptureShareRecipientsErrorCellViewModel> {

    public static CaptureShareRecipientErrorHolder newInstance(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.capture_share_recipient_error, container, false);
        return new CaptureShareRecipientErrorHolder(view);
    }

    private CaptureShareRecipientErrorHolder(View itemView) {
        super(itemView);
    }

    @BindView(R.id.retry) View retry;

    private CaptureShareRecipientsErrorCellViewModel viewModel;
    /**
     * A CompositeSubscription rather than a plain Subscription, because retry requests are added
     * to it after it is created.
     */
    private CompositeSubscription subscription;

    @Override
    public void onBind(CaptureShareRecipientsErrorCellViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe() {
        // Cancels the previous clicks and requests before the new composite replaces them.
        RxUtils.unsubscribeIfNonNull(subscription);

        subscription = new CompositeSubscription();
        // Each click adds its request's subscription to the same composite. Repeated clicks pile
        // up until unsubscribe, and the field is read at click time, so the request lands in the
        // current composite.
        subscription.add(
            RxView.clicks(retry).subscribe(nothing -> subscription.add(viewModel.triggerRetryRecipientsRequest()))
        );
    }

    @Override
    public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }
}
