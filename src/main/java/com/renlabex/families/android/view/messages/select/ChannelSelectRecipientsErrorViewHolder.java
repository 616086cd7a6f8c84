/*
 * Recycler row for the error state that only forwards the bound cell model to its embedded error
 * panel, which does its own text and retry wiring. It keeps no subscription of its own, unlike the
 * empty row.
 */
package com.renlabex.families.android.view.messages.select;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.messages.select.ChannelSelectRecipientsErrorCellViewModel;

final class ChannelSelectRecipientsErrorViewHolder extends BaseRecyclerHolder<ChannelSelectRecipientsErrorCellViewModel> {

  @BindView(R.id.error) ChannelSelectRecipientsErrorView errorView;

  static ChannelSelectRecipientsErrorViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
    View view = inflater.inflate(R.layout.channel_select_recipients_error, parent, false);
    return new ChannelSelectRecipientsErrorViewHolder(view);
  }

  private ChannelSelectRecipientsErrorViewHolder(View itemView) {
    super(itemView);
  }

  @Override public void onBind(ChannelSelectRecipientsErrorCellViewModel viewModel) {
    // Binding the same model instance again is ignored by the panel's identity check.
    errorView.setViewModel(viewModel);
  }
}
