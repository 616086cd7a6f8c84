/*
 * Supplies the artwork picker's rows, mixing title, art, error and loading view models from one
 * list. onSubscribe switches to the current recycler view model's dataSetObservable and replaces
 * the whole list with notifyDataSetChanged on each emission; onUnsubscribe stops this. Art rows
 * are handed to their holder paired with one Glide request builder for SVG drawables. In a
 * staggered grid, every row except art rows spans all columns.
 */
package com.renlabex.families.android.eccehomo.view.art;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.pixplicity.sharp.SharpDrawable;
import com.renlabex.families.android.eccehomo.viewmodel.artwork.SelectArtworkRecyclerArtViewModel;
import com.renlabex.families.android.eccehomo.viewmodel.artwork.SelectArtworkRecyclerErrorViewModel;
import com.renlabex.families.android.eccehomo.viewmodel.artwork.SelectArtworkRecyclerIndeterminateViewModel;
import com.renlabex.families.android.eccehomo.viewmodel.artwork.SelectArtworkRecyclerTitleViewModel;
import com.renlabex.families.android.eccehomo.viewmodel.artwork.SelectArtworkRecyclerViewModel;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerAdapter;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;
import rx.Subscription;

final class EcceHomoSelectArtworkRecyclerAdapter extends RxRecyclerAdapter {

  /**
   * These values only route rows between getItemViewType and onCreateViewHolder, so each must be
   * distinct.
   */
  private static final int VIEW_TYPE_TITLE = 0;
  private static final int VIEW_TYPE_ART = 1;
  private static final int VIEW_TYPE_ERROR = 2;
  private static final int VIEW_TYPE_INDETERMINATE = 3;

  private final Observable<SelectArtworkRecyclerViewModel> viewModelObservable;

  /**
   * Created once per adapter from the constructor's context and shared by every art row.
   */
  private final RequestBuilder<SharpDrawable> requestBuilder;
  /**
   * Null until the first data set is emitted, and then replaced wholesale on each later emission.
   */
  private List<? extends BaseViewModel> dataSet;
  private Subscription subscription;

  EcceHomoSelectArtworkRecyclerAdapter(Context context,
      Observable<SelectArtworkRecyclerViewModel> viewModelObservable) {
    this.requestBuilder = Glide.with(context)
        .as(SharpDrawable.class);
    this.viewModelObservable = viewModelObservable;

    // Stable IDs come from getItemId, which derives each ID from the item's hashCode.
    setHasStableIds(true);
  }

  @Override public void onSubscribe() {
    // Any earlier subscription is dropped first, so calling onSubscribe again still leaves only
    // one active feed.
    RxUtils.unsubscribeIfNonNull(subscription);

    // When a new recycler view model is emitted, switchMap stops listening to the previous one's
    // data set.
    subscription = viewModelObservable
        .switchMap(SelectArtworkRecyclerViewModel::dataSetObservable)
        .subscribe(dataSet -> {
          this.dataSet = dataSet;
          notifyDataSetChanged();
        });
  }

  @Override public void onUnsubscribe() {
    RxUtils.unsubscribeIfNonNull(subscription);
  }

  @Override public Object getItem(int position) {
    // Art view models are wrapped with the shared request builder to match the art holder's Tuple2
    // type; every other row gets its view model unwrapped.
    final Object item = dataSet.get(position);
    return item instanceof SelectArtworkRecyclerArtViewModel ?
        Tuple.create(item, requestBuilder) :
        item;
  }

  @Override public int getItemCount() {
    return CollectionUtils.size(dataSet);
  }

  @Override public long getItemId(int position) {
    // An item keeps its ID across list replacements as long as its hashCode stays the same.
    return dataSet.get(position)
        .hashCode();
  }

  /**
   * An unrecognized item type throws here, and that also breaks onBindViewHolder, which calls this
   * method.
   */
  @Override public int getItemViewType(int position) {
    Object item = dataSet.get(position);
    if (item instanceof SelectArtworkRecyclerArtViewModel) {
      return VIEW_TYPE_ART;
    } else if (item instanceof SelectArtworkRecyclerErrorViewModel) {
      return VIEW_TYPE_ERROR;
    } else if (item instanceof SelectArtworkRecyclerIndeterminateViewModel) {
      return VIEW_TYPE_INDETERMINATE;
    } else if (item instanceof SelectArtworkRecyclerTitleViewModel) {
      return VIEW_TYPE_TITLE;
    } else {
      throw new IllegalArgumentException("Unknown item " + item);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    switch (viewType) {
      case VIEW_TYPE_ART:
        return EcceHomoSelectArtworkRecyclerArtViewHolder.newInstance(layoutInflater, parent);
      case VIEW_TYPE_ERROR:
        return EcceHomoSelectArtworkRecyclerErrorViewHolder.newInstance(layoutInflater, parent);
      case VIEW_TYPE_INDETERMINATE:
        return EcceHomoSelectArtworkRecyclerIndeterminateViewHolder.newInstance(layoutInflater, parent);
      case VIEW_TYPE_TITLE:
        return EcceHomoSelectArtworkRecyclerTitleViewHolder.newInstance(layoutInflater, parent);
      default:
        // Reached only if getItemViewType returned a value with no matching case.
        throw new IllegalArgumentException("viewType == " + viewType);
    }
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
    if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
      // In a multi-column staggered grid, title, error and loading rows fill the full width, while
      // each art row takes one column.
      boolean isFullSpan = getItemViewType(position) != VIEW_TYPE_ART;
      ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(isFullSpan);
    }

    // The span is set before the holder is bound by the base class.
    super.onBindViewHolder(holder, position);
  }
}
