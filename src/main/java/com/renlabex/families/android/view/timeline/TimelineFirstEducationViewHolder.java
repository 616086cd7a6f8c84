/*
 * Education cell in the timeline whose single action view, while subscribed, calls viewStories on
 * the view model stored by the last onBind. onBind only stores the model, so a rebind redirects
 * later clicks without resubscribing, because the click lambda reads the field at click time.
 */
package com.renlabex.families.android.view.timeline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.timeline.TimelineFirstEducationViewModel;

import rx.Subscription;

final class TimelineFirstEducationViewHolder extends RxRecyclerHolder<TimelineFirstEducationViewModel> {

    @BindView(R.id.action) View action;

    private TimelineFirstEducationViewModel viewModel;
    private Subscription subscription;

    static TimelineFirstEducationViewHolder newInstance(LayoutInflater inflater, ViewGroup viewGroup) {
        return new TimelineFirstEducationViewHolder(inflater.inflate(R.layout.timeline_first_education, viewGroup, false));
    }

    private TimelineFirstEducationViewHolder(View view) {
        super(view);
    }

    @Override public void onBind(TimelineFirstEducationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override public void onSubscribe() {
        // Ends any earlier click subscription, so one tap never calls viewStories twice.
        RxUtils.unsubscribeIfNonNull(subscription);
        subscription = RxView.clicks(action).subscribe(o -> viewModel.viewStories());
    }

    @Override public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }
}
