/*
 * Adapter for the promo list. It follows the data set of the latest promo view model and maps each
 * item's view model class to one of four row holders. onSubscribe starts the data stream, each new
 * list replaces the whole data set, and onUnsubscribe stops the stream. In a staggered grid, image
 * rows share a line while every other row spans the full width.
 */
package com.renlabex.families.android.view.store.promo;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerAdapter;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.store.promo.PromoCoreViewModel;
import com.renlabex.families.android.viewmodel.store.promo.PromoImageViewModel;
import com.renlabex.families.android.viewmodel.store.promo.PromoMediaViewModel;
import com.renlabex.families.android.viewmodel.store.promo.PromoTitleViewModel;
import com.renlabex.families.android.viewmodel.store.promo.PromoViewModel;

import java.util.List;

import rx.Observable;
import rx.Subscription;

final class PromoRecyclerAdapter extends RxRecyclerAdapter {

    private final int VIEW_TYPE_MEDIA = 0;
    private final int VIEW_TYPE_CORE = 1;
    private final int VIEW_TYPE_TITLE = 2;
    private final int VIEW_TYPE_IMAGE = 3;

    private final Observable<PromoViewModel> viewModelObservable;

    /**
     * Stays null until the first list arrives.
     */
    private List<? extends BaseViewModel> dataSet;
    private Subscription subscription;

    PromoRecyclerAdapter(Observable<PromoViewModel> viewModelObservable) {
        this.viewModelObservable = viewModelObservable;
        // Stable ids let RecyclerView match rows across notifyDataSetChanged by the ids that
        // getItemId returns.
        setHasStableIds(true);
    }

    @Override public void onSubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
        // switchMap follows only the latest promo view model, so a list from a replaced one never
        // reaches the adapter. The old subscription is dropped first, so repeated calls keep a
        // single stream.
        subscription = viewModelObservable.switchMap(PromoViewModel::dataSetObservable)
                .subscribe(data -> {
                    dataSet = data;
                    notifyDataSetChanged();
                });
    }

    @Override public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }

    @Override public Object getItem(int position) {
        return dataSet.get(position);
    }

    @Override public int getItemCount() {
        return CollectionUtils.size(dataSet);
    }

    /**
     * The id is the item's hashCode widened to long, so items with equal hashes get equal ids.
     */
    @Override public long getItemId(int position) {
        return getItem(position).hashCode();
    }

    /**
     * The checks run in this order, so an item matching more than one class gets the first type
     * listed. Any other class throws.
     */
    @Override public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item instanceof PromoMediaViewModel) return VIEW_TYPE_MEDIA;
        if (item instanceof PromoCoreViewModel) return VIEW_TYPE_CORE;
        if (item instanceof PromoTitleViewModel) return VIEW_TYPE_TITLE;
        if (item instanceof PromoImageViewModel) return VIEW_TYPE_IMAGE;
        throw new IllegalArgumentException("Unknown item type " + item);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_MEDIA:
                return PromoMediaViewHolder.newInstance(inflater, parent);
            case VIEW_TYPE_CORE:
                return PromoCoreViewHolder.newInstance(inflater, parent);
            case VIEW_TYPE_TITLE:
                return PromoTitleViewHolder.newInstance(inflater, parent);
            case VIEW_TYPE_IMAGE:
                return PromoImageViewHolder.newInstance(inflater, parent);
            default:
                throw new IllegalArgumentException("viewType == " + viewType);
        }
    }

    /**
     * Sets the span before the base class binds the row: an image row takes one column and every
     * other type takes the full width. Layout params from other layout managers are left alone.
     */
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            boolean fullSpan = getItemViewType(position) != VIEW_TYPE_IMAGE;
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(fullSpan);
        }
        super.onBindViewHolder(holder, position);
    }
}
