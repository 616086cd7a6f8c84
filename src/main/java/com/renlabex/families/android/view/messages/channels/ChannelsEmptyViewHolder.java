/*
 * Holder for the empty-list row: it inflates channels_empty and binds nothing from its model.
 */
package com.renlabex.families.android.view.messages.channels;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.messages.channels.ChannelsEmptyViewModel;

final class ChannelsEmptyViewHolder extends BaseRecyclerHolder<ChannelsEmptyViewModel> {
  static ChannelsEmptyViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot is false; the RecyclerView adds the item view itself.
    return new ChannelsEmptyViewHolder(inflater.inflate(R.layout.channels_empty, parent, false));
  }

  private ChannelsEmptyViewHolder(View itemView) {
    super(itemView);
  }

  /**
   * Nothing changes per item, so a recycled holder needs no reset.
   */
  @Override public void onBind(ChannelsEmptyViewModel viewModel) {
    // empty
  }
}
