/*
 * Recycler holder for a channel page row. It switches an animator between indeterminate, error and
 * empty children by the view model's show state, shows the error label, and passes error-action
 * clicks back to the view model. onBind stores the view model, onSubscribe joins the three
 * subscriptions into one composite, and onUnsubscribe ends them together.
 */
package com.renlabex.families.android.view.messages.channel;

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
import com.renlabex.families.android.viewmodel.messages.channel.ChannelPageViewModel;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

final class ChannelPageViewHolder extends RxRecyclerHolder<ChannelPageViewModel> {
    @BindView(R.id.animator) ViewAnimator animator;
    @BindView(R.id.error_title) TextView errorTitle;
    @BindView(R.id.error_action) View errorAction;

    /**
     * Holds the composite, so one unsubscribe stops the state, label and click streams at once.
     */
    private Subscription subscription;
    private ChannelPageViewModel viewModel;

    static ChannelPageViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent) {
        return new ChannelPageViewHolder(
                layoutInflater.inflate(R.layout.channel_page, parent, false));
    }

    private ChannelPageViewHolder(View itemView) {
        super(itemView);
    }

    @Override public void onBind(ChannelPageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override public void onSubscribe() {
        // Clears the previous composite before building a new one, so a rebound row drops the
        // streams of its old view model.
        RxUtils.unsubscribeIfNonNull(subscription);
        subscription = new CompositeSubscription(
                viewModel
                        .showStateObservable()
                        // Maps the show state to the animator's child index
                        .map(showState -> {
                            switch (showState) {
                                // STATE_EMPTY shows child 2, STATE_INDETERMINATE shows child 0,
                                // STATE_ERROR shows child 1. Any other state throws.
                                case ChannelPageViewModel.STATE_EMPTY: return 2;
                                case ChannelPageViewModel.STATE_INDETERMINATE: return 0;
                                case ChannelPageViewModel.STATE_ERROR: return 1;
                                // An unknown state is raised inside map, so it reaches the
                                // subscriber as an error instead of returning an index.
                                default: throw new IllegalArgumentException("state == " + showState);
                            }
                        })
                        .subscribe(animator::setDisplayedChild),
                viewModel
                        .errorLabelObservable(getContext())
                        .subscribe(RxTextView.text(errorTitle)),
                RxView
                        .clicks(errorAction)
                        .subscribe(v -> viewModel.errorAction())
        );
    }

    @Override public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }
}
