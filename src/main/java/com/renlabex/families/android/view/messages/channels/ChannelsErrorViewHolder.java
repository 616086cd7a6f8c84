/*
 * Holder for the error row: it inflates channels_error and passes each bound model to the
 * ChannelsErrorView inside it, which chooses between the full-page and row looks.
 */
package com.renlabex.families.android.view.messages.channels;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.messages.channels.ChannelsErrorViewModel;

final class ChannelsErrorViewHolder extends BaseRecyclerHolder<ChannelsErrorViewModel> {
  @BindView(R.id.error) ChannelsErrorView errorView;

  static ChannelsErrorViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot is false; the RecyclerView adds the item view itself.
    return new ChannelsErrorViewHolder(inflater.inflate(R.layout.channels_error, parent, false));
  }

  private ChannelsErrorViewHolder(View itemView) {
    super(itemView);
  }

  @Override public void onBind(ChannelsErrorViewModel viewModel) {
    // The view subscribes when attached, so a model set here before attach is replayed at that
    // point.
    errorView.setViewModel(viewModel);
  }
}
