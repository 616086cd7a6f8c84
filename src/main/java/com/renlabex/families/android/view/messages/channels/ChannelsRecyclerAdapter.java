/*
 * Adapter for the channel list: it subscribes to the current ChannelsViewModel's data source and
 * shows a mixed list of channel, loading, error, empty and next-page cells. The class of each
 * cell's model picks a view type, and each view type picks a holder factory. Every new list
 * replaces the old one and triggers a full notifyDataSetChanged, and switchMap drops the previous
 * ChannelsViewModel's list stream when a new one arrives.
 */
package com.renlabex.families.android.view.messages.channels;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerAdapter;
import com.renlabex.families.android.viewmodel.messages.channels.ChannelCellViewModel;
import com.renlabex.families.android.viewmodel.messages.channels.ChannelViewModel;
import com.renlabex.families.android.viewmodel.messages.channels.ChannelsEmptyViewModel;
import com.renlabex.families.android.viewmodel.messages.channels.ChannelsErrorViewModel;
import com.renlabex.families.android.viewmodel.messages.channels.ChannelsIndeterminateViewModel;
import com.renlabex.families.android.viewmodel.messages.channels.ChannelsNextPageViewModel;
import com.renlabex.families.android.viewmodel.messages.channels.ChannelsViewModel;

import java.util.List;

import rx.Observable;
import rx.Subscription;

final class ChannelsRecyclerAdapter extends RxRecyclerAdapter {
  /**
   * Each model class maps to one of these ids in getItemViewType and back to a holder in
   * onCreateViewHolder, so both places must change together.
   */
  private static final int VIEW_TYPE_CHANNEL = 0;
  private static final int VIEW_TYPE_INDETERMINATE = 1;
  private static final int VIEW_TYPE_ERROR = 2;
  private static final int VIEW_TYPE_EMPTY = 3;
  private static final int VIEW_TYPE_NEXT_PAGE = 4;

  /**
   * Supplied by the caller and read only while subscribed.
   */
  private final Observable<ChannelsViewModel> viewModelObservable;
  private Subscription subscription;

  /**
   * Null until the first list arrives, so getItem must not be called before then.
   */
  private List<? extends ChannelCellViewModel> dataSource;

  ChannelsRecyclerAdapter(Observable<ChannelsViewModel> viewModelObservable) {
    this.viewModelObservable = viewModelObservable;
    // Ids come from getItemId, which lets RecyclerView match rows across full refreshes.
    setHasStableIds(true);
  }

  @Override public void onSubscribe() {
    // Ends any earlier subscription, so repeated onSubscribe calls keep only one.
    RxUtils.unsubscribeIfNonNull(subscription);
    subscription = viewModelObservable
        .switchMap(ChannelsViewModel::dataSourceObservable)
        .subscribe(dataSource -> {
          // The list is stored before notifying, because the notify leads to getItemCount and
          // getItem reading this field.
          this.dataSource = dataSource;
          notifyDataSetChanged();
        });
  }

  @Override public void onUnsubscribe() {
    RxUtils.unsubscribeIfNonNull(subscription);
  }

  @Override public Object getItem(int position) {
    return dataSource.get(position);
  }

  @Override public int getItemCount() {
    return CollectionUtils.size(dataSource);
  }

  @Override public long getItemId(int position) {
    // The id is the item's hashCode widened to long, so two items with equal hash codes share an
    // id.
    return getItem(position).hashCode();
  }

  @Override public int getItemViewType(int position) {
    // The classes are checked in this order, and an item matching none of them throws; for
    // example, a list of two channels followed by a next-page cell gives the types 0, 0 and 4.
    Object item = getItem(position);
    if (item instanceof ChannelViewModel) {
      return VIEW_TYPE_CHANNEL;
    } else if (item instanceof ChannelsIndeterminateViewModel) {
      return VIEW_TYPE_INDETERMINATE;
    } else if (item instanceof ChannelsErrorViewModel) {
      return VIEW_TYPE_ERROR;
    } else if (item instanceof ChannelsEmptyViewModel) {
      return VIEW_TYPE_EMPTY;
    } else if (item instanceof ChannelsNextPageViewModel) {
      return VIEW_TYPE_NEXT_PAGE;
    }
    throw new IllegalArgumentException("item == " + item);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflating from the parent's context gives the rows the parent's theme.
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    switch (viewType) {
      case VIEW_TYPE_CHANNEL:
        return ChannelViewHolder.newInstance(inflater, parent);
      case VIEW_TYPE_INDETERMINATE:
        return ChannelsIndeterminateViewHolder.newInstance(inflater, parent);
      case VIEW_TYPE_ERROR:
        return ChannelsErrorViewHolder.newInstance(inflater, parent);
      case VIEW_TYPE_EMPTY:
        return ChannelsEmptyViewHolder.newInstance(inflater, parent);
      case VIEW_TYPE_NEXT_PAGE:
        return ChannelsNextPageViewHolder.newInstance(inflater, parent);
    }
    // Reached only for a view type with no case above, which getItemViewType never returns.
    throw new IllegalArgumentException("viewType == " + viewType);
  }
}
