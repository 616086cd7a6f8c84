/*
 * Wraps a user row in a recycler holder. The factory inflates the row layout without attaching it,
 * and onBind hands each cell view model to the contained user view, which renders it and reports
 * checkbox changes back. Rebinding a recycled holder only pushes the new model, so the view
 * switches its streams without being rebuilt.
 */
package com.renlabex.families.android.view.messages.select;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.messages.select.ChannelSelectRecipientsUserCellViewModel;

final class ChannelSelectRecipientsUserViewHolder
        extends BaseRecyclerHolder<ChannelSelectRecipientsUserCellViewModel> {

    @BindView(R.id.user) ChannelSelectRecipientsUserView user;

    public static ChannelSelectRecipientsUserViewHolder newInstance(
            LayoutInflater inflater, ViewGroup parent) {
        return new ChannelSelectRecipientsUserViewHolder(inflater.inflate(
                R.layout.channel_select_recipients_user, parent, false));
    }

    private ChannelSelectRecipientsUserViewHolder(View view) {
        super(view);
    }

    @Override
    public void onBind(@NonNull ChannelSelectRecipientsUserCellViewModel viewModel) {
        // Binding a model equal to the current one is dropped by the user view's
        // distinctUntilChanged and changes nothing.
        user.setViewModel(viewModel);
    }
}
