/*
 * Recycler holder for an indeterminate channel row: it inflates the indeterminate layout and binds
 * no data to it.
 */
package com.renlabex.families.android.view.messages.channel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.messages.channel.ChannelIndeterminateViewModel;

final class ChannelIndeterminateViewHolder
        extends BaseRecyclerHolder<ChannelIndeterminateViewModel> {

    /**
     * Inflated with attachToRoot false so the recycler places the row itself.
     */
    static ChannelIndeterminateViewHolder newInstance(LayoutInflater layoutInflater,
            ViewGroup parent) {
        return new ChannelIndeterminateViewHolder(
                layoutInflater.inflate(R.layout.channel_indeterminate, parent, false));
    }

    private ChannelIndeterminateViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Nothing from the view model is read, so binding leaves the row as inflated.
     */
    @Override public void onBind(ChannelIndeterminateViewModel viewModel) {
        // No-op
    }
}
