/*
 * Recycler holder for a channel row: it inflates channels_channel and hands each bound model to
 * the ChannelView inside it, which does all the binding.
 */
package com.renlabex.families.android.view.messages.channels;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.messages.channels.ChannelViewModel;

final class ChannelViewHolder extends BaseRecyclerHolder<ChannelViewModel> {
  @BindView(R.id.channel) ChannelView channelView;

  public static ChannelViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot is false because the RecyclerView adds the item view itself.
    return new ChannelViewHolder(inflater.inflate(R.layout.channels_channel, parent, false));
  }

  public ChannelViewHolder(View itemView) {
    super(itemView);
  }

  @Override public void onBind(ChannelViewModel viewModel) {
    // Only forwards the model; ChannelView applies it once it is attached.
    channelView.setViewModel(viewModel);
  }
}
