/*
 * Feeds the timeline tab's RecyclerView from a stream of collection view models. onSubscribe
 * follows the newest collection's data source stream and applies each emitted list either through
 * its diff result or with a full refresh. Each cell view model maps by class to one of twelve view
 * types, and each view type maps to a holder factory. onBindViewHolder also sets full span in a
 * staggered grid before the base binding runs. getItem, getItemCount and getItemId all read the
 * current dataSource.
 */
package com.renlabex.families.android.view.timeline;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerAdapter;
import com.renlabex.families.android.viewmodel.timeline.TimelineBannerCellViewModel;
import com.renlabex.families.android.viewmodel.timeline.TimelineCellViewModel;
import com.renlabex.families.android.viewmodel.timeline.TimelineEmptyCellViewModel;
import com.renlabex.families.android.viewmodel.timeline.TimelineErrorCellViewModel;
import com.renlabex.families.android.viewmodel.timeline.TimelineFirstEducationViewModel;
import com.renlabex.families.android.viewmodel.timeline.TimelineFooterCellViewModel;
import com.renlabex.families.android.viewmodel.timeline.TimelineFullEmptyViewModel;
import com.renlabex.families.android.viewmodel.timeline.TimelineIndeterminateViewModel;
import com.renlabex.families.android.viewmodel.timeline.TimelineInviteViewModel;
import com.renlabex.families.android.viewmodel.timeline.TimelineMomentCellViewModel;
import com.renlabex.families.android.viewmodel.timeline.TimelinePendingMomentCellViewModel;
import com.renlabex.families.android.viewmodel.timeline.TimelineSpaceCellViewModel;
import com.renlabex.families.android.viewmodel.timeline.TimelineStoryNoteCellViewModel;
import com.renlabex.families.android.viewmodel.timeline.TimelineTabCollectionViewModel;

import java.util.List;

import rx.Observable;
import rx.Subscription;

final class TimelineTabRecyclerAdapter extends RxRecyclerAdapter {

  /**
   * View type ids. MOMENT, STORY_NOTE and EMPTY are package visible because the padding decorator
   * matches on them, and every value must stay in step with getItemViewType and
   * onCreateViewHolder.
   */
  static final int VIEW_TYPE_MOMENT = 0;
  static final int VIEW_TYPE_STORY_NOTE = 1;
  private static final int VIEW_TYPE_ERROR = 2;
  private static final int VIEW_TYPE_BANNER = 3;
  static final int VIEW_TYPE_EMPTY = 4;
  private static final int VIEW_TYPE_FOOTER = 5;
  private static final int VIEW_TYPE_PENDING = 6;
  private static final int VIEW_TYPE_FULL_EMPTY = 7;
  private static final int VIEW_TYPE_INDETERMINATE = 8;
  private static final int VIEW_TYPE_SPACE = 9;
  private static final int VIEW_TYPE_INVITE = 10;
  private static final int VIEW_TYPE_FIRST_EDUCATION = 11;

  private final Observable<TimelineTabCollectionViewModel> viewModelObservable;
  private Subscription subscription;

  /**
   * Null until the data source first emits; each emission replaces it as a whole, and this class
   * never changes the list itself.
   */
  private List<? extends TimelineCellViewModel> dataSource;

  TimelineTabRecyclerAdapter(Observable<TimelineTabCollectionViewModel> viewModelObservable) {
    this.viewModelObservable = viewModelObservable;
    // Stable ids let RecyclerView keep holders matched to items across updates; the ids come from
    // getItemId below.
    setHasStableIds(true);
  }

  @Override
  public void onSubscribe() {
    RxUtils.unsubscribeIfNonNull(subscription);
    // switchMap drops the previous collection's data source when a new collection view model
    // arrives, so only the latest one updates this adapter. Each emission pairs the new list with
    // an optional diff result.
    subscription = viewModelObservable.switchMap(TimelineTabCollectionViewModel::dataSourceObservable).subscribe(tuple -> {
      // The list is swapped in before the diff is dispatched, because the notifications make
      // RecyclerView call getItem and getItemCount, and those must already see the new list.
      dataSource = tuple.first;
      if (tuple.second != null) {
        tuple.second.dispatchUpdatesTo(this);
      } else {
        // With no diff supplied, every row is treated as changed.
        notifyDataSetChanged();
      }
    });
  }

  @Override
  public void onUnsubscribe() {
    RxUtils.unsubscribeIfNonNull(subscription);
  }

  @Override
  public TimelineCellViewModel getItem(int position) {
    return dataSource.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The id is the item's hashCode widened to long, so an item keeps its id across emissions only
    // as long as its view model's hashCode stays the same.
    return getItem(position).hashCode();
  }

  @Override
  public int getItemCount() {
    return CollectionUtils.size(dataSource);
  }

  @Override
  public int getItemViewType(int position) {
    // The first matching instanceof check decides the type, so order matters when a model belongs
    // to more than one class. Any class not listed throws, so a new cell type needs a constant, a
    // branch here and a case in onCreateViewHolder.
    TimelineCellViewModel model = getItem(position);
    if (model instanceof TimelineMomentCellViewModel) {
      return VIEW_TYPE_MOMENT;
    } else if (model instanceof TimelineStoryNoteCellViewModel) {
      return VIEW_TYPE_STORY_NOTE;
    } else if (model instanceof TimelineErrorCellViewModel) {
      return VIEW_TYPE_ERROR;
    } else if (model instanceof TimelineBannerCellViewModel) {
      return VIEW_TYPE_BANNER;
    } else if (model instanceof TimelineEmptyCellViewModel) {
      return VIEW_TYPE_EMPTY;
    } else if (model instanceof TimelineFooterCellViewModel) {
      return VIEW_TYPE_FOOTER;
    } else if (model instanceof TimelinePendingMomentCellViewModel) {
      return VIEW_TYPE_PENDING;
    } else if (model instanceof TimelineFullEmptyViewModel) {
      return VIEW_TYPE_FULL_EMPTY;
    } else if (model instanceof TimelineIndeterminateViewModel) {
      return VIEW_TYPE_INDETERMINATE;
    } else if (model instanceof TimelineSpaceCellViewModel) {
      return VIEW_TYPE_SPACE;
    } else if (model instanceof TimelineInviteViewModel) {
      return VIEW_TYPE_INVITE;
    } else if (model instanceof TimelineFirstEducationViewModel) {
      return VIEW_TYPE_FIRST_EDUCATION;
    } else {
      throw new IllegalArgumentException("item == " + model);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    // Each case pairs with a branch in getItemViewType; an unknown id throws rather than returning
    // no holder.
    switch (viewType) {
      case VIEW_TYPE_MOMENT:
        return TimelineMomentViewHolder.newInstance(layoutInflater, parent);
      case VIEW_TYPE_STORY_NOTE:
        return TimelineStoryNoteViewHolder.newInstance(layoutInflater, parent);
      case VIEW_TYPE_ERROR:
        return TimelineErrorViewHolder.newInstance(layoutInflater, parent);
      case VIEW_TYPE_BANNER:
        return TimelineBannerViewHolder.newInstance(layoutInflater, parent);
      case VIEW_TYPE_EMPTY:
        return TimelineEmptyViewHolder.newInstance(layoutInflater, parent);
      case VIEW_TYPE_FOOTER:
        return TimelineFooterViewHolder.newInstance(layoutInflater, parent);
      case VIEW_TYPE_PENDING:
        return TimelinePendingMomentViewHolder.newInstance(layoutInflater, parent);
      case VIEW_TYPE_FULL_EMPTY:
        return TimelineFullEmptyViewHolder.newInstance(layoutInflater, parent);
      case VIEW_TYPE_INDETERMINATE:
        return TimelineIndeterminateViewHolder.newInstance(layoutInflater, parent);
      case VIEW_TYPE_SPACE:
        return TimelineSpaceViewHolder.newInstance(layoutInflater, parent);
      case VIEW_TYPE_INVITE:
        return TimelineInviteViewHolder.newInstance(layoutInflater, parent);
      case VIEW_TYPE_FIRST_EDUCATION:
        return TimelineFirstEducationViewHolder.newInstance(layoutInflater, parent);
      default:
        throw new IllegalArgumentException("viewType == " + viewType);
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ViewGroup.LayoutParams itemViewLayoutParams = holder.itemView.getLayoutParams();
    // Only a staggered grid's layout params have a span setting, so under any other layout manager
    // this step is skipped. The flag is set on every bind because a recycled view may have held a
    // cell with a different span.
    if (itemViewLayoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
      ((StaggeredGridLayoutManager.LayoutParams) itemViewLayoutParams).setFullSpan(
          getItem(position).isFullSpan());
    }

    // The base adapter's binding runs only after the span has been set.
    super.onBindViewHolder(holder, position);
  }
}
