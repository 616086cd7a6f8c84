/*
 * Recycler row for the in-progress state that inflates a fixed layout and shows nothing driven by
 * a model.
 */
package com.renlabex.families.android.view.messages.select;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.messages.select.ChannelSelectRecipientsIndeterminateCellViewModel;

final class ChannelSelectRecipientsIndeterminateViewHolder extends BaseRecyclerHolder<ChannelSelectRecipientsIndeterminateCellViewModel> {

  static ChannelSelectRecipientsIndeterminateViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
    View view = inflater.inflate(R.layout.channel_select_recipients_indeterminate, parent, false);
    return new ChannelSelectRecipientsIndeterminateViewHolder(view);
  }

  private ChannelSelectRecipientsIndeterminateViewHolder(View itemView) {
    super(itemView);
  }

  /**
   * Nothing to bind: the layout does not depend on the cell model, so the model is ignored and the
   * holder keeps no fields.
   */
  @Override public void onBind(ChannelSelectRecipientsIndeterminateCellViewModel viewModel) {}
}
