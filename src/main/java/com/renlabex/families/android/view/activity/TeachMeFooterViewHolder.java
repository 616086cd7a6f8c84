/*
 * Shows the list footer, switching a view animator between loading, error and empty children
 * according to the view model's state. The footer also shows the error message and calls retry
 * when the error action is tapped. onBind stores the view model. onSubscribe needs it set and
 * builds three subscriptions as one composite, released by onUnsubscribe or by the next
 * onSubscribe.
 */
package com.renlabex.families.android.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.activities.TeachMeIndexFooterViewModel;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

final class TeachMeFooterViewHolder extends RxRecyclerHolder<TeachMeIndexFooterViewModel> {

    /**
     * The indices chosen in onSubscribe select this animator's children, so the inflated layout
     * needs at least three of them.
     */
    @BindView(R.id.animator)
    ViewAnimator animator;

    @BindView(R.id.error_title)
    TextView errorTitle;

    @BindView(R.id.error_action)
    View errorAction;

    private TeachMeIndexFooterViewModel viewModel;

    private Subscription subscription;

    static TeachMeFooterViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        return new TeachMeFooterViewHolder(inflater.inflate(R.layout.teach_me_footer, parent, false));
    }

    private TeachMeFooterViewHolder(View view) {
        super(view);
    }

    @Override
    public void onBind(TeachMeIndexFooterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe() {
        // Cancelling first prevents a previous view model from still driving the animator and
        // error text after a rebind.
        RxUtils.unsubscribeIfNonNull(subscription);
        // viewModel is read directly here, so onBind has to have run before this call.
        subscription = new CompositeSubscription(
                // Maps the footer state to the animator child to display
                viewModel.stateObservable().map(state -> {
                    // For example, STATE_NONE shows child 2, STATE_INDETERMINATE shows child 0 and
                    // STATE_ERROR shows child 1.
                    switch (state) {
                        case TeachMeIndexFooterViewModel.STATE_NONE:
                            return 2;
                        case TeachMeIndexFooterViewModel.STATE_INDETERMINATE:
                            return 0;
                        case TeachMeIndexFooterViewModel.STATE_ERROR:
                            return 1;
                        default:
                            // Any state outside STATE_NONE to STATE_ERROR turns the stream into an
                            // error.
                            throw new IllegalArgumentException("state == " + state);
                    }
                }).subscribe(animator::setDisplayedChild),
                viewModel.errorMessageObservable(getContext()).subscribe(RxTextView.text(errorTitle)),
                RxView.clicks(errorAction).subscribe(unused -> viewModel.retry()));
    }

    @Override
    public void onUnsubscribe() {
        // onSubscribe builds new subscriptions each time, so the holder can be subscribed again
        // after this release.
        RxUtils.unsubscribeIfNonNull(subscription);
    }
}
