/*
 * Feeds the recipient selection list from a stream of collection view models: while subscribed it
 * follows the newest model's data source and replaces the whole list on each emission. Each item
 * is a cell view model whose class picks one of five view types, and onCreateViewHolder turns that
 * type into the matching row holder. Item ids come from the cell models' hashCode, and stable ids
 * are enabled so RecyclerView can match rows across full refreshes.
 */
package com.renlabex.families.android.view.messages.select;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerAdapter;
import com.renlabex.families.android.viewmodel.messages.select.ChannelSelectRecipientsCellViewModel;
import com.renlabex.families.android.viewmodel.messages.select.ChannelSelectRecipientsCollectionViewModel;
import com.renlabex.families.android.viewmodel.messages.select.ChannelSelectRecipientsEmptyCellViewModel;
import com.renlabex.families.android.viewmodel.messages.select.ChannelSelectRecipientsErrorCellViewModel;
import com.renlabex.families.android.viewmodel.messages.select.ChannelSelectRecipientsIndeterminateCellViewModel;
import com.renlabex.families.android.viewmodel.messages.select.ChannelSelectRecipientsTitleCellViewModel;
import com.renlabex.families.android.viewmodel.messages.select.ChannelSelectRecipientsUserCellViewModel;

import java.util.List;

import rx.Observable;
import rx.Subscription;

final class ChannelSelectRecipientsRecyclerAdapter extends RxRecyclerAdapter {

  /**
   * Keys returned by getItemViewType and read back in onCreateViewHolder; both methods must stay
   * in step.
   */
  private static final int VIEW_TYPE_USER          = 0;
  private static final int VIEW_TYPE_EMPTY         = 1;
  private static final int VIEW_TYPE_ERROR         = 2;
  private static final int VIEW_TYPE_TITLE         = 3;
  private static final int VIEW_TYPE_INDETERMINATE = 4;

  private final Observable<ChannelSelectRecipientsCollectionViewModel> viewModelObservable;

  /**
   * Null until the first list arrives; afterwards replaced whole by the subscription on each
   * emission.
   */
  private List<? extends ChannelSelectRecipientsCellViewModel> dataSource;
  private Subscription                                         subscription;

  ChannelSelectRecipientsRecyclerAdapter(Observable<ChannelSelectRecipientsCollectionViewModel> viewModelObservable) {
    this.viewModelObservable = viewModelObservable;
    // RecyclerView allows this only before an observer is registered; with getItemId it lets
    // notifyDataSetChanged keep rows whose model hash is unchanged.
    setHasStableIds(true);
  }

  @Override public void onSubscribe() {
    // Drops a prior subscription so two streams never write dataSource.
    RxUtils.unsubscribeIfNonNull(subscription);

    subscription = viewModelObservable
        .switchMap(ChannelSelectRecipientsCollectionViewModel::dataSourceObservable)
        .subscribe(dataSource -> {
          this.dataSource = dataSource;
          // The whole list is swapped, so a full change notification is sent rather than item
          // ranges.
          notifyDataSetChanged();
        });
  }

  @Override public void onUnsubscribe() {
    RxUtils.unsubscribeIfNonNull(subscription);
  }

  @Override public int getItemCount() {
    return CollectionUtils.size(dataSource);
  }

  @Override public Object getItem(int position) {
    return dataSource.get(position);
  }

  @Override public long getItemId(int position) {
    // The id is the model's hashCode widened to long, so it stays stable across refreshes only as
    // far as the item's hashCode does.
    return getItem(position).hashCode();
  }

  @Override public int getItemViewType(int position) {
    // Checks run in order and the first match wins; for example an error cell model returns 2 and
    // later gets a ChannelSelectRecipientsErrorViewHolder.
    Object item = getItem(position);
    if (item instanceof ChannelSelectRecipientsUserCellViewModel) {
      return VIEW_TYPE_USER;
    } else if (item instanceof ChannelSelectRecipientsEmptyCellViewModel) {
      return VIEW_TYPE_EMPTY;
    } else if (item instanceof ChannelSelectRecipientsErrorCellViewModel) {
      return VIEW_TYPE_ERROR;
    } else if (item instanceof ChannelSelectRecipientsTitleCellViewModel) {
      return VIEW_TYPE_TITLE;
    } else if (item instanceof ChannelSelectRecipientsIndeterminateCellViewModel) {
      return VIEW_TYPE_INDETERMINATE;
    }
    // A null item or any other class ends here.
    throw new IllegalArgumentException("item == " + item);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    switch (viewType) {
      case VIEW_TYPE_USER:
        return ChannelSelectRecipientsUserViewHolder.newInstance(inflater, parent);
      case VIEW_TYPE_EMPTY:
        return ChannelSelectRecipientsEmptyViewHolder.newInstance(inflater, parent);
      case VIEW_TYPE_ERROR:
        return ChannelSelectRecipientsErrorViewHolder.newInstance(inflater, parent);
      case VIEW_TYPE_TITLE:
        return ChannelSelectRecipientsTitleViewHolder.newInstance(inflater, parent);
      case VIEW_TYPE_INDETERMINATE:
        return ChannelSelectRecipientsIndeterminateViewHolder.newInstance(inflater, parent);
    }
    // Reached only for a type getItemViewType never returns.
    throw new IllegalArgumentException("viewType == " + viewType);
  }
}
