/*
 * A row with a single invite text that the view model drives. onBind stores the view model, and
 * onSubscribe connects three streams to it: the label text, the enabled state, and clicks that
 * call triggerInvite. All three are cancelled together on onUnsubscribe or on the next
 * onSubscribe.
 */
package com.renlabex.families.android.view.capture.share;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.capture.share.CaptureShareInviteCellViewModel;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class CaptureShareInviteHolder extends RxRecyclerHolder<CaptureShareInviteCellViewModel> {

    public static CaptureShareInviteHolder newInstance(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.capture_share_list_invite, container, false);
        return new CaptureShareInviteHolder(view);
    }

    private CaptureShareInviteHolder(View itemView) {
        super(itemView);
    }

    @BindView(R.id.invite) TextView invite;

    private CaptureShareInviteCellViewModel viewModel;
    /**
     * A plain Subscription is enough because the composite gets all its parts at construction and
     * nothing is added later.
     */
    private Subscription subscription;

    @Override
    public void onBind(CaptureShareInviteCellViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe() {
        // Drops the bindings from any earlier onSubscribe before replacing them.
        RxUtils.unsubscribeIfNonNull(subscription);
        // The click value carries no data and is ignored; each click calls triggerInvite, and its
        // return value is not kept.
        subscription = new CompositeSubscription(
            viewModel.labelObservable(getContext()).subscribe(RxTextView.text(invite)),
            RxView.clicks(invite).subscribe(nothing -> viewModel.triggerInvite()),
            viewModel.enabledObservable().subscribe(RxView.enabled(invite))
        );
    }

    @Override
    public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }
}
