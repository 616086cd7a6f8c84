/*
 * Recycler holder for a channel error row that forwards each bound view model to the
 * ChannelErrorView inside it, which handles all subscribing and display itself.
 */
package com.renlabex.families.android.view.messages.channel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.messages.channel.ChannelErrorViewModel;

final class ChannelErrorViewHolder extends BaseRecyclerHolder<ChannelErrorViewModel> {

    @BindView(R.id.error) ChannelErrorView errorView;

    /**
     * Inflates the error layout unattached; that layout must contain a ChannelErrorView with id
     * error.
     */
    static ChannelErrorViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent) {
        return new ChannelErrorViewHolder(
                layoutInflater.inflate(R.layout.channel_error, parent, false));
    }

    private ChannelErrorViewHolder(View itemView) {
        super(itemView);
    }

    @Override public void onBind(ChannelErrorViewModel viewModel) {
        // Rebinding a recycled row pushes the new view model into the error view's subject, so its
        // streams switch over.
        errorView.setViewModel(viewModel);
    }
}
