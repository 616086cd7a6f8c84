/*
 * Recycler holder for an empty channel row that shows the image resource emitted by its view
 * model. onBind only stores the view model, onSubscribe subscribes to its image stream, and
 * onUnsubscribe ends that subscription. onBind must therefore run before onSubscribe.
 */
package com.renlabex.families.android.view.messages.channel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.messages.channel.ChannelEmptyViewModel;

import rx.Subscription;

final class ChannelEmptyViewHolder extends RxRecyclerHolder<ChannelEmptyViewModel> {

    @BindView(R.id.image) ImageView image;

    private Subscription subscription;
    private ChannelEmptyViewModel viewModel;

    /**
     * Inflates with attachToRoot false, leaving the recycler to add the row to parent.
     */
    static ChannelEmptyViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent) {
        return new ChannelEmptyViewHolder(
                layoutInflater.inflate(R.layout.channel_empty, parent, false));
    }

    private ChannelEmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override public void onBind(ChannelEmptyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override public void onSubscribe() {
        // Ends any earlier subscription first, so repeated subscribe calls leave one stream
        // setting the image, tied to the view model bound last.
        RxUtils.unsubscribeIfNonNull(subscription);
        subscription = viewModel.imageResObservable().subscribe(resId -> image.setImageResource(resId));
    }

    @Override public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }
}
