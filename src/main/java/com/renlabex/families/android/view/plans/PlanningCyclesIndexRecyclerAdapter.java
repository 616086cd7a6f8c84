/*
 * The recycler adapter for the planning cycles index. It renders a list of typed cells, such as
 * plans, loading, error, empty and footer, in a staggered grid. The list arrives from the
 * collection view model's dataSourceObservable, and only while the adapter is subscribed through
 * onSubscribe and onUnsubscribe. Each update replaces the list and notifies RecyclerView, with a
 * diff if one is supplied or a full refresh if not. The cell type drives the holder creation, the
 * binding and the column span.
 */
package com.renlabex.families.android.view.plans;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.common.CommonNextPageFooterViewHolder;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.view.recycler.RxRecyclerAdapter;
import com.renlabex.families.android.view.state.CommonErrorViewHolder;
import com.renlabex.families.android.view.state.CommonIndeterminateViewHolder;
import com.renlabex.families.android.viewmodel.StableIdViewModel;
import com.renlabex.families.android.viewmodel.timeline.plans.PlanningCyclesIndexCell;
import com.renlabex.families.android.viewmodel.timeline.plans.PlanningCyclesIndexCollectionViewModel;

import java.util.List;

import rx.Observable;
import rx.Subscription;

final class PlanningCyclesIndexRecyclerAdapter extends RxRecyclerAdapter {
  private final Observable<PlanningCyclesIndexCollectionViewModel> viewModelObservable;
  /**
   * null until the first emission. Every lookup by position assumes the list has been delivered.
   */
  private List<PlanningCyclesIndexCell<? extends StableIdViewModel>> dataSource;
  private Subscription subscription;

  PlanningCyclesIndexRecyclerAdapter(Observable<PlanningCyclesIndexCollectionViewModel> viewModelObservable) {
    this.viewModelObservable = viewModelObservable;
    // Stable ids require getItemId to give each cell a value that stays the same across updates;
    // here it comes from the cell's stableId().
    setHasStableIds(true);
  }

  @Override public void onSubscribe() {
    // Drops any earlier subscription, so repeated onSubscribe calls never leave two streams
    // writing dataSource.
    RxUtils.unsubscribeIfNonNull(subscription);

    subscription = viewModelObservable
        .switchMap(PlanningCyclesIndexCollectionViewModel::dataSourceObservable)
        .subscribe(tuple -> {
          // The list is assigned before notifying, because the dispatched callbacks make
          // RecyclerView read the new data through getItem and getItemCount.
          dataSource = tuple.first;
          if (tuple.second != null) {
            // With a diff, RecyclerView gets precise insert, remove and change events and can
            // animate them.
            tuple.second.dispatchUpdatesTo(this);
          } else {
            // With no diff, for example on the first load, every row is rebound.
            notifyDataSetChanged();
          }
        });
  }

  @Override public void onUnsubscribe() {
    RxUtils.unsubscribeIfNonNull(subscription);
  }

  @Override public PlanningCyclesIndexCell<?> getItem(int position) {
    // Throws if dataSource is null or the position is out of range.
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
    ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
    // Only the staggered-grid params have a span setting, so other layout managers are left
    // untouched.
    if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
      // Only plan cells (type PLAN) share a row; everything else spans the full width.
      ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(getItemViewType(position) != PlanningCyclesIndexCell.PLAN);
    }

    // The cast relies on onCreateViewHolder returning BaseRecyclerHolder subclasses for every type
    // it accepts.
    BaseRecyclerHolder baseHolder = (BaseRecyclerHolder) holder;
    int viewType = getItemViewType(position);
    // Every type except LOADING binds the cell's view model. Unknown types throw rather than show a
    // blank row.
    switch (viewType) {
      case PlanningCyclesIndexCell.LOADING:
        // Indeterminate cell has nothing to bind.
        break;
      case PlanningCyclesIndexCell.ERROR:
      case PlanningCyclesIndexCell.FOOTER:
      case PlanningCyclesIndexCell.EMPTY:
      case PlanningCyclesIndexCell.PLAN:
        // Both ERROR and EMPTY cells reach the same error holder with their own view model.
        baseHolder.onBind(getItem(position).viewModel());
        break;
      default:
        throw new IllegalArgumentException("viewType == " + viewType);
    }
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // Types ERROR and EMPTY share the error holder. These cases must cover every type that
    // onBindViewHolder accepts.
    switch (viewType) {
      case PlanningCyclesIndexCell.ERROR:
      case PlanningCyclesIndexCell.EMPTY:
        return CommonErrorViewHolder.newInstance(inflater, parent);
      case PlanningCyclesIndexCell.LOADING:
        return CommonIndeterminateViewHolder.newInstance(inflater, parent);
      case PlanningCyclesIndexCell.FOOTER:
        return CommonNextPageFooterViewHolder.newInstance(inflater, parent);
      case PlanningCyclesIndexCell.PLAN:
        return PlanningCyclesPlanViewHolder.newInstance(inflater, parent);
      default:
        throw new IllegalArgumentException("viewType == " + viewType);
    }
  }
}
