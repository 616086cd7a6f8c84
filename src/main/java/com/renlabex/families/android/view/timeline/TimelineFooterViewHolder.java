/*
 * Footer cell at the end of the timeline. It switches a ViewAnimator between child views by the
 * view model's state, shows the error message text and calls retry when the error action is
 * tapped. All three are subscribed together in onSubscribe and dropped together in onUnsubscribe.
 */
package com.renlabex.families.android.view.timeline;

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
import com.renlabex.families.android.viewmodel.timeline.TimelineFooterCellViewModel;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

final class TimelineFooterViewHolder extends RxRecyclerHolder<TimelineFooterCellViewModel> {

    /**
     * Each state value is used directly as the displayed child index, so a state of 1 shows the
     * second child, and the layout's children must match the values emitted.
     */
    @BindView(R.id.animator) ViewAnimator animator;
    @BindView(R.id.error_title) TextView errorTitle;
    @BindView(R.id.error_action) TextView errorAction;

    private TimelineFooterCellViewModel viewModel;
    private Subscription subscription;

    static TimelineFooterViewHolder newInstance(LayoutInflater inflater, ViewGroup viewGroup) {
        return new TimelineFooterViewHolder(inflater.inflate(R.layout.timeline_footer, viewGroup, false));
    }

    private TimelineFooterViewHolder(View view) {
        super(view);
    }

    @Override public void onBind(TimelineFooterCellViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override public void onSubscribe() {
        // Replaces any earlier set of subscriptions so repeated onSubscribe calls don't stack up.
        RxUtils.unsubscribeIfNonNull(subscription);
        subscription = new CompositeSubscription(
                viewModel.stateObservable().subscribe(animator::setDisplayedChild),
                viewModel.errorMessageObservable(getContext()).subscribe(RxTextView.text(errorTitle)),
                RxView.clicks(errorAction).subscribe(o -> viewModel.retry()));
    }

    @Override public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }
}
