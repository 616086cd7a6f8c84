/*
 * Feeds the routines list from a stream of collection view models. onSubscribe switchMaps each
 * collection model to its data source stream, whose items pair the new cell list with an optional
 * diff. The list replaces dataSource, and the diff, or a full refresh when there is none, notifies
 * the RecyclerView. Every lookup by position reads dataSource, and each cell's type() picks the
 * holder built in onCreateViewHolder and decides whether onBindViewHolder passes the cell's view
 * model on.
 */
package com.renlabex.families.android.view.routines;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.common.CommonHairlineViewHolder;
import com.renlabex.families.android.view.common.CommonNextPageFooterViewHolder;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.view.recycler.RxRecyclerAdapter;
import com.renlabex.families.android.view.state.CommonErrorViewHolder;
import com.renlabex.families.android.view.state.CommonIndeterminateViewHolder;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.timeline.routines.RoutinesIndexCell;
import com.renlabex.families.android.viewmodel.timeline.routines.RoutinesIndexCollectionViewModel;

import java.util.List;

import rx.Observable;
import rx.Subscription;

final class RoutinesIndexRecyclerAdapter extends RxRecyclerAdapter {

  /**
   * Supplied by the owning recycler view; when a new collection model arrives, the adapter
   * switches to its data source and drops the old one.
   */
  private final Observable<RoutinesIndexCollectionViewModel> viewModelObservable;
  private Subscription subscription;
  /**
   * Replaced only from the subscription; positions, ids and view types all index into it.
   */
  private List<? extends RoutinesIndexCell<? extends BaseViewModel>> dataSource;

  RoutinesIndexRecyclerAdapter(Observable<RoutinesIndexCollectionViewModel> viewModelObservable) {
    this.viewModelObservable = viewModelObservable;
    // Requires getItemId to give the same id for the same cell across updates, which each cell's
    // stableId supplies.
    setHasStableIds(true);
  }

  @Override public void onSubscribe() {
    // Drops any earlier subscription first, so repeated calls leave one active stream.
    RxUtils.unsubscribeIfNonNull(subscription);

    subscription = viewModelObservable.switchMap(RoutinesIndexCollectionViewModel::dataSourceObservable)
                                      .subscribe(data -> {
                                        // Assigned before notifying, so the callbacks that the
                                        // notifications trigger read the new list, not the old
                                        // one.
                                        dataSource = data.first;
                                        if (data.second != null) {
                                          // A diff yields per-item insert, remove, move and change
                                          // calls; without one, the whole list is redrawn.
                                          data.second.dispatchUpdatesTo(this);
                                        } else {
                                          notifyDataSetChanged();
                                        }
                                      });
  }

  @Override public void onUnsubscribe() {
    // The ended subscription stays in the field; the next onSubscribe unsubscribes it again before
    // replacing it.
    RxUtils.unsubscribeIfNonNull(subscription);
  }

  @Override public RoutinesIndexCell<? extends BaseViewModel> getItem(int position) {
    return dataSource.get(position);
  }

  @Override public int getItemCount() {
    return CollectionUtils.size(dataSource);
  }

  @Override public long getItemId(int position) {
    return getItem(position).stableId();
  }

  @Override public int getItemViewType(int position) {
    return getItem(position).type();
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Cast raw so that one onBind call can take any cell's view model; the holder created for that
    // type must accept that model.
    BaseRecyclerHolder baseRecyclerHolder = (BaseRecyclerHolder) holder;
    int type = getItemViewType(position);

    // Types LOADING and HAIRLINE create holders with nothing to bind. Every other known type
    // forwards the cell's view model.
    switch (type) {
      case RoutinesIndexCell.ERROR:
        baseRecyclerHolder.onBind(getItem(position).viewModel());
        break;
      case RoutinesIndexCell.FOOTER:
        baseRecyclerHolder.onBind(getItem(position).viewModel());
        break;
      case RoutinesIndexCell.EVENT:
        baseRecyclerHolder.onBind(getItem(position).viewModel());
        break;
      case RoutinesIndexCell.HEADER:
        baseRecyclerHolder.onBind(getItem(position).viewModel());
        break;
      case RoutinesIndexCell.LOADING:
        break;
      case RoutinesIndexCell.EMPTY:
        baseRecyclerHolder.onBind(getItem(position).viewModel());
        break;
      case RoutinesIndexCell.HAIRLINE:
        break;
      default:
        break;
    }
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    // Types ERROR and EMPTY share the error holder. Any type outside ERROR–HAIRLINE throws, so a
    // new cell type needs a case here and in onBindViewHolder.
    switch (viewType) {
      case RoutinesIndexCell.ERROR:
      case RoutinesIndexCell.EMPTY:
        return CommonErrorViewHolder.newInstance(inflater, parent);

      case RoutinesIndexCell.FOOTER:
        return CommonNextPageFooterViewHolder.newInstance(inflater, parent);
      case RoutinesIndexCell.EVENT:
        return RoutineEventViewHolder.newInstance(inflater, parent);
      case RoutinesIndexCell.HEADER:
        return RoutinesIndexSectionHeaderViewHolder.newInstance(inflater, parent);
      case RoutinesIndexCell.LOADING:
        return CommonIndeterminateViewHolder.newInstance(inflater, parent);
      case RoutinesIndexCell.HAIRLINE:
        return CommonHairlineViewHolder.newInstance(inflater, parent);
      default:
        throw new IllegalArgumentException("viewType == " + viewType);
    }
  }
}
