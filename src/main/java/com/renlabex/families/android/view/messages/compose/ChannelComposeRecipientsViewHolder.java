/*
 * Wraps a ChannelComposeRecipientsView as a recycler row for a ChannelComposeRecipientsViewModel.
 * newInstance inflates the row layout, and onBind hands each bound model to the view, which
 * ignores a model instance it already holds.
 */
package com.renlabex.families.android.view.messages.compose;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.messages.compose.ChannelComposeRecipientsViewModel;

final class ChannelComposeRecipientsViewHolder extends BaseRecyclerHolder<ChannelComposeRecipientsViewModel> {
    @BindView(R.id.recipients) ChannelComposeRecipientsView recipientsView;

    public static ChannelComposeRecipientsViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself. The
        // parent is passed only so the layout parameters resolve correctly.
        final View view = inflater.inflate(R.layout.channel_compose_recipients, parent, false);

        return new ChannelComposeRecipientsViewHolder(view);
    }

    private ChannelComposeRecipientsViewHolder(View view) {
        super(view);
    }

    @Override
    public void onBind(ChannelComposeRecipientsViewModel viewModel) {
        recipientsView.setViewModel(viewModel);
    }
}
