/*
 * Holder for the loading row: it inflates channels_indeterminate and binds nothing from its model.
 */
package com.renlabex.families.android.view.messages.channels;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.messages.channels.ChannelsIndeterminateViewModel;

final class ChannelsIndeterminateViewHolder
    extends BaseRecyclerHolder<ChannelsIndeterminateViewModel> {
  static ChannelsIndeterminateViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot is false; the RecyclerView adds the item view itself.
    return new ChannelsIndeterminateViewHolder(
        inflater.inflate(R.layout.channels_indeterminate, parent, false)
    );
  }

  private ChannelsIndeterminateViewHolder(View itemView) {
    super(itemView);
  }

  /**
   * Nothing changes per item, so recycling needs no reset.
   */
  @Override public void onBind(ChannelsIndeterminateViewModel viewModel) {
    // empty
  }
}
