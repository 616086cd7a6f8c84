/*
 * Recycler row with a single invite button. A tap calls triggerInviteFamily on the view model, and
 * actionsEnabledObservable decides whether the button is enabled. onBind stores the view model,
 * onSubscribe makes both subscriptions and onUnsubscribe ends them.
 */
package com.renlabex.families.android.view.profile.children;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.settings.children.AddChildInviteFamilyViewModel;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

final class AddChildInviteFamilyViewHolder extends RxRecyclerHolder<AddChildInviteFamilyViewModel> {
    public static AddChildInviteFamilyViewHolder newInstance(LayoutInflater inflater, ViewGroup container) {
        return new AddChildInviteFamilyViewHolder(inflater.inflate(R.layout.add_child_invite_family, container, false));
    }

    @BindView(R.id.invite)
    View invite;

    private AddChildInviteFamilyViewModel viewModel;
    private Subscription subscription;

    private AddChildInviteFamilyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(AddChildInviteFamilyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe() {
        // Clearing the earlier subscription first keeps a single click listener on invite when
        // onSubscribe runs again.
        RxUtils.unsubscribeIfNonNull(subscription);
        subscription = new CompositeSubscription(
                RxView.clicks(invite).subscribe(aVoid -> viewModel.triggerInviteFamily()),
                viewModel.actionsEnabledObservable().subscribe(RxView.enabled(invite)));
    }

    @Override
    public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }
}
