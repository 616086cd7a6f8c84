/*
 * Shows a vertical store list of loading, error and artwork-category rows, fed by a stream of
 * store view models. When subscribed, the adapter follows the data-set stream of the newest store
 * view model, replaces its list with each emission and redraws every row. Each row's view type
 * comes from the class of its item, and onCreateViewHolder maps that type to the matching holder.
 * Item ids come from item hash codes, so equal items keep the same id across emissions.
 */
package com.renlabex.families.android.view.store;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerAdapter;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.store.ArtworkCategoryViewModel;
import com.renlabex.families.android.viewmodel.store.StoreErrorViewModel;
import com.renlabex.families.android.viewmodel.store.StoreIndeterminateViewModel;
import com.renlabex.families.android.viewmodel.store.StoreViewModel;

import java.util.List;

import rx.Observable;
import rx.Subscription;

final class ArtworkCategoriesRecyclerAdapter extends RxRecyclerAdapter {

    /**
     * View-type codes; getItemViewType and onCreateViewHolder must agree on these values.
     */
    private static final int VIEW_TYPE_INDETERMINATE = 0;
    private static final int VIEW_TYPE_ERROR = 1;
    private static final int VIEW_TYPE_ARTWORK_CATEGORY = 2;

    private final Observable<StoreViewModel> viewModelObservable;

    /**
     * Replaced as a whole on each emission and read by getItem, getItemCount and getItemId.
     */
    private List<? extends BaseViewModel> dataSet;

    private Subscription subscription;

    ArtworkCategoriesRecyclerAdapter(final Observable<StoreViewModel> viewModelObservable) {
        this.viewModelObservable = viewModelObservable;

        setHasStableIds(true);
    }

    @Override
    public void onSubscribe() {
        // Drops any earlier subscription, so a repeated onSubscribe never leaves two streams
        // writing the list.
        RxUtils.unsubscribeIfNonNull(subscription);

        // switchMap unsubscribes from the previous store view model's data set when a new model
        // arrives, so only the latest model's rows are shown.
        subscription = viewModelObservable //
                .switchMap(StoreViewModel::dataSetObservable) //
                .subscribe(dataSet -> {
                    this.dataSet = dataSet;
                    // A full redraw is used because each emission replaces the list without any
                    // per-item change information.
                    notifyDataSetChanged();
                });
    }

    @Override
    public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }

    @Override
    public Object getItem(final int position) {
        return dataSet.get(position);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(dataSet);
    }

    @Override
    public long getItemId(final int position) {
        // Stable ids are enabled in the constructor and taken from the item's hashCode, so two
        // equal category models get the same id.
        return getItem(position).hashCode();
    }

    @Override
    public int getItemViewType(final int position) {
        final Object item = getItem(position);

        if (item instanceof StoreIndeterminateViewModel)
            return VIEW_TYPE_INDETERMINATE;

        if (item instanceof StoreErrorViewModel)
            return VIEW_TYPE_ERROR;

        if (item instanceof ArtworkCategoryViewModel)
            return VIEW_TYPE_ARTWORK_CATEGORY;

        // An item of any other class ends here; there is no fallback row.
        throw new IllegalArgumentException("Unknown item: " + item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case VIEW_TYPE_INDETERMINATE:
                return StoreIndeterminateViewHolder.newInstance(inflater, parent);
            case VIEW_TYPE_ERROR:
                return StoreErrorViewHolder.newInstance(inflater, parent);
            case VIEW_TYPE_ARTWORK_CATEGORY:
                return ArtworkCategoryViewHolder.newInstance(inflater, parent);
            default:
                throw new IllegalArgumentException("viewType == " + viewType);
        }
    }
}
