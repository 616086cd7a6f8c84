/*
 * Renders a title row in the recipient selection list. The factory inflates the row layout, and
 * onBind copies the cell view model's title into the text view and shows or removes the content
 * separator based on the model's flag.
 */
package com.renlabex.families.android.view.messages.select;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.messages.select.ChannelSelectRecipientsTitleCellViewModel;

final class ChannelSelectRecipientsTitleViewHolder
        extends BaseRecyclerHolder<ChannelSelectRecipientsTitleCellViewModel> {

    @BindView(R.id.title) TextView title;
    @BindView(R.id.content_separator) View contentSeparator;

    static ChannelSelectRecipientsTitleViewHolder newInstance(
            LayoutInflater inflater, ViewGroup parent) {
        // Passing false for attachToRoot returns the inflated row itself; RecyclerView adds holder
        // views to the parent on its own, so attaching here would add the row twice.
        return new ChannelSelectRecipientsTitleViewHolder(inflater.inflate(
                R.layout.channel_recipients_title, parent, false));
    }

    private ChannelSelectRecipientsTitleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(@NonNull ChannelSelectRecipientsTitleCellViewModel viewModel) {
        title.setText(viewModel.title());
        // GONE rather than INVISIBLE, so a hidden separator takes no space in the row's layout.
        contentSeparator.setVisibility(viewModel.displaySeparator() ? View.VISIBLE : View.GONE);
    }
}
