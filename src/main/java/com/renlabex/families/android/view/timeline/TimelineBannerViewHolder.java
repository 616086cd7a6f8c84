/*
 * Shows a banner cell in the timeline list. onBind stores the cell's view model and sets the image
 * at once, while onSubscribe feeds the view model's title and message streams into the two text
 * views until onUnsubscribe. onSubscribe reads the stored view model, so onBind must run before
 * it.
 */
package com.renlabex.families.android.view.timeline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.timeline.TimelineBannerCellViewModel;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

final class TimelineBannerViewHolder extends RxRecyclerHolder<TimelineBannerCellViewModel> {

    @BindView(R.id.image) ImageView image;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.message) TextView message;

    private TimelineBannerCellViewModel viewModel;
    /**
     * Holds both text subscriptions together so one unsubscribe stops them. It is null until the
     * first onSubscribe.
     */
    private Subscription subscription;

    static TimelineBannerViewHolder newInstance(LayoutInflater inflater, ViewGroup viewGroup) {
        return new TimelineBannerViewHolder(inflater.inflate(R.layout.timeline_banner, viewGroup, false));
    }

    private TimelineBannerViewHolder(View view) {
        super(view);
    }

    @Override public void onBind(TimelineBannerCellViewModel viewModel) {
        this.viewModel = viewModel;
        image.setImageResource(viewModel.imageRes());
    }

    @Override public void onSubscribe() {
        // Drops any earlier pair of subscriptions before making new ones, so a repeated
        // onSubscribe never leaves two streams writing into the same text view.
        RxUtils.unsubscribeIfNonNull(subscription);
        subscription = new CompositeSubscription(
                viewModel.titleObservable(getContext()).subscribe(RxTextView.text(title)),
                viewModel.messageObservable(getContext()).subscribe(RxTextView.text(message)));
    }

    @Override public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }
}
