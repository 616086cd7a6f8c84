/*
 * Feeds a RecyclerView with the cells of a compose screen: recipients, message and attachment
 * rows, each backed by its own view model type. onSubscribe follows the latest
 * ChannelComposeCollectionViewModel to its data source list, stores each list and redraws every
 * row, and onUnsubscribe stops those updates. getItemViewType maps an item's class to a view type
 * constant, and onCreateViewHolder maps that constant to the matching holder. The two must be
 * changed together when a cell type is added.
 */
package com.renlabex.families.android.view.messages.compose;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerAdapter;
import com.renlabex.families.android.viewmodel.messages.compose.ChannelComposeAttachmentViewModel;
import com.renlabex.families.android.viewmodel.messages.compose.ChannelComposeCellViewModel;
import com.renlabex.families.android.viewmodel.messages.compose.ChannelComposeCollectionViewModel;
import com.renlabex.families.android.viewmodel.messages.compose.ChannelComposeMessageViewModel;
import com.renlabex.families.android.viewmodel.messages.compose.ChannelComposeRecipientsViewModel;

import java.util.List;

import rx.Observable;
import rx.Subscription;

final class ChannelComposeRecyclerAdapter extends RxRecyclerAdapter {
    /**
     * These constants only pair getItemViewType with onCreateViewHolder, so their values just need
     * to be distinct.
     */
    private static final int VIEW_TYPE_RECIPIENTS = 0;
    private static final int VIEW_TYPE_MESSAGE = 1;
    private static final int VIEW_TYPE_ATTACHMENTS = 2;

    private final Observable<ChannelComposeCollectionViewModel> viewModelObservable;

    private Subscription subscription;
    /**
     * Replaced wholesale on each emission, and null before the first list arrives.
     */
    private List<ChannelComposeCellViewModel> dataSource;

    ChannelComposeRecyclerAdapter(Observable<ChannelComposeCollectionViewModel> viewModelObservable) {
        this.viewModelObservable = viewModelObservable;

        // Stable ids let the RecyclerView match rows across notifyDataSetChanged calls, using the
        // ids from getItemId.
        setHasStableIds(true);
    }

    @Override
    public void onSubscribe() {
        // Drops any earlier subscription first, so calling onSubscribe twice does not leave two
        // streams writing to dataSource.
        RxUtils.unsubscribeIfNonNull(subscription);

        subscription = viewModelObservable.switchMap(ChannelComposeCollectionViewModel::dataSourceObservable)
            .subscribe(dataSource -> {
                this.dataSource = dataSource;

                // The whole list may differ from the last one, so every row is rebound rather than
                // computing individual changes.
                notifyDataSetChanged();
            });
    }

    @Override
    public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(dataSource);
    }

    @Override
    public Object getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        // An item's id is its hashCode, so a row keeps its id across updates only while its view
        // model's hashCode stays the same.
        return getItem(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        final Object item = getItem(position);

        if (item instanceof ChannelComposeRecipientsViewModel)
            return VIEW_TYPE_RECIPIENTS;
        else if (item instanceof ChannelComposeMessageViewModel)
            return VIEW_TYPE_MESSAGE;
        else if (item instanceof ChannelComposeAttachmentViewModel)
            return VIEW_TYPE_ATTACHMENTS;

        // Any other item type throws instead of falling back to a default row.
        throw new IllegalArgumentException("item == " + item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
        case VIEW_TYPE_RECIPIENTS: return ChannelComposeRecipientsViewHolder.newInstance(inflater, parent);
        case VIEW_TYPE_MESSAGE: return ChannelComposeMessageViewHolder.newInstance(inflater, parent);
        case VIEW_TYPE_ATTACHMENTS: return ChannelComposeAttachmentViewHolder.newInstance(inflater, parent);
        }

        // Reached only for a view type that getItemViewType never returns.
        throw new IllegalArgumentException("viewType == " + viewType);
    }
}
