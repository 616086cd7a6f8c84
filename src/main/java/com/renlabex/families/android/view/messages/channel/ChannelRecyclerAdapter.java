/*
 * Supplies the channel list's rows. It follows the latest ChannelCollectionViewModel, takes each
 * list of cell models that collection publishes as the data source, and rebinds the whole list.
 * Each row's view type comes from the runtime class of its cell model, and onCreateViewHolder maps
 * that code back to a holder factory. The count is read through CollectionUtils.size rather than
 * dataSource.size(), as dataSource is still null before the first list arrives.
 */
package com.renlabex.families.android.view.messages.channel;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerAdapter;
import com.renlabex.families.android.viewmodel.messages.channel.ArticleViewModel;
import com.renlabex.families.android.viewmodel.messages.channel.ChannelCellViewModel;
import com.renlabex.families.android.viewmodel.messages.channel.ChannelCollectionViewModel;
import com.renlabex.families.android.viewmodel.messages.channel.ChannelEmptyViewModel;
import com.renlabex.families.android.viewmodel.messages.channel.ChannelErrorViewModel;
import com.renlabex.families.android.viewmodel.messages.channel.ChannelIndeterminateViewModel;
import com.renlabex.families.android.viewmodel.messages.channel.ChannelPageViewModel;
import com.renlabex.families.android.viewmodel.messages.channel.ChannelProviderViewModel;
import com.renlabex.families.android.viewmodel.messages.channel.PostViewModel;

import java.util.List;

import rx.Observable;
import rx.Subscription;

final class ChannelRecyclerAdapter extends RxRecyclerAdapter {

  /**
   * Each code must be distinct and must match one branch in getItemViewType and one case in
   * onCreateViewHolder.
   */
  private static final int VIEW_TYPE_POST = 0;
  private static final int VIEW_TYPE_ARTICLE = 1;
  private static final int VIEW_TYPE_INDETERMINATE = 2;
  private static final int VIEW_TYPE_ERROR = 3;
  private static final int VIEW_TYPE_EMPTY = 4;
  private static final int VIEW_TYPE_PAGE = 5;
  private static final int VIEW_TYPE_PROVIDER = 6;

  private final Observable<ChannelCollectionViewModel> viewModelObservable;

  private List<? extends ChannelCellViewModel> dataSource;
  private Subscription subscription;

  ChannelRecyclerAdapter(Observable<ChannelCollectionViewModel> viewModelObservable) {
    this.viewModelObservable = viewModelObservable;
    // Stable ids come from getItemId, which uses each item's hashCode.
    setHasStableIds(true);
  }

  @Override public void onSubscribe() {
    RxUtils.unsubscribeIfNonNull(subscription);
    // switchMap drops the earlier collection's data stream when a new collection model arrives, so
    // only the newest collection's lists reach the adapter.
    subscription = viewModelObservable.switchMap(ChannelCollectionViewModel::dataSourceObservable)
                                      .subscribe(dataSource -> {
                                        this.dataSource = dataSource;
                                        // The whole list is replaced and every row rebound; no
                                        // diff is taken.
                                        notifyDataSetChanged();
                                      });
  }

  @Override public void onUnsubscribe() {
    RxUtils.unsubscribeIfNonNull(subscription);
  }

  @Override public Object getItem(int position) {
    // dataSource is null until the first list arrives, so this call must not come before then.
    return dataSource.get(position);
  }

  @Override public int getItemCount() {
    return CollectionUtils.size(dataSource);
  }

  @Override public long getItemId(int position) {
    // An item keeps the same id across new lists only while its hashCode stays the same.
    return getItem(position).hashCode();
  }

  /**
   * Checks classes in a fixed order and returns the first match; for example, a PostViewModel
   * gives 0 and a ChannelProviderViewModel gives 6. A cell model of any other class throws, so a
   * new cell type needs a branch here and a case in onCreateViewHolder.
   */
  @Override public int getItemViewType(int position) {
    Object item = getItem(position);

    if (item instanceof PostViewModel) {
      return VIEW_TYPE_POST;
    }

    if (item instanceof ArticleViewModel) {
      return VIEW_TYPE_ARTICLE;
    }

    if (item instanceof ChannelEmptyViewModel) {
      return VIEW_TYPE_EMPTY;
    }

    if (item instanceof ChannelErrorViewModel) {
      return VIEW_TYPE_ERROR;
    }

    if (item instanceof ChannelIndeterminateViewModel) {
      return VIEW_TYPE_INDETERMINATE;
    }

    if (item instanceof ChannelPageViewModel) {
      return VIEW_TYPE_PAGE;
    }

    if (item instanceof ChannelProviderViewModel) {
      return VIEW_TYPE_PROVIDER;
    }

    throw new IllegalArgumentException("item == " + item);
  }

  /**
   * Each view type code picks its holder's newInstance factory; an unknown code throws.
   */
  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    switch (viewType) {
      case VIEW_TYPE_POST:
        return PostViewHolder.newInstance(inflater, parent);
      case VIEW_TYPE_ARTICLE:
        return ArticleViewHolder.newInstance(inflater, parent);
      case VIEW_TYPE_INDETERMINATE:
        return ChannelIndeterminateViewHolder.newInstance(inflater, parent);
      case VIEW_TYPE_ERROR:
        return ChannelErrorViewHolder.newInstance(inflater, parent);
      case VIEW_TYPE_EMPTY:
        return ChannelEmptyViewHolder.newInstance(inflater, parent);
      case VIEW_TYPE_PAGE:
        return ChannelPageViewHolder.newInstance(inflater, parent);
      case VIEW_TYPE_PROVIDER:
        return ChannelProviderViewHolder.newInstance(inflater, parent);
      default:
        throw new IllegalArgumentException("viewType == " + viewType);
    }
  }
}
