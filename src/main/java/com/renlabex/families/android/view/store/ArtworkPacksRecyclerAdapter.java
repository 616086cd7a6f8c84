/*
 * Adapter for the horizontal list of packs in one artwork category. On subscribe it follows the
 * data-set stream of the newest category view model, replaces its list with each emission and
 * redraws; every row uses the single pack view type. Ids are the packs' hash codes, because stable
 * ids are enabled.
 */
package com.renlabex.families.android.view.store;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerAdapter;
import com.renlabex.families.android.viewmodel.store.ArtworkCategoryViewModel;
import com.renlabex.families.android.viewmodel.store.ArtworkPackViewModel;

import java.util.List;

import rx.Observable;
import rx.Subscription;

final class ArtworkPacksRecyclerAdapter extends RxRecyclerAdapter {

    private static final int VIEW_TYPE_PACK = 0;

    private final Observable<ArtworkCategoryViewModel> viewModelObservable;

    private List<ArtworkPackViewModel> dataSet;

    private Subscription subscription;

    ArtworkPacksRecyclerAdapter(Observable<ArtworkCategoryViewModel> viewModelObservable) {
        this.viewModelObservable = viewModelObservable;

        setHasStableIds(true);
    }

    @Override
    public void onSubscribe() {
        // Prevents two live subscriptions after repeated onSubscribe calls.
        RxUtils.unsubscribeIfNonNull(subscription);

        // switchMap drops the previous category's pack stream when the row is rebound to a
        // different category.
        subscription = viewModelObservable //
                .switchMap(ArtworkCategoryViewModel::dataSetObservable) //
                .subscribe(dataSet -> {
                    this.dataSet = dataSet;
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
        // The pack's hashCode serves as its stable id, so equal packs keep their id across
        // emissions.
        return getItem(position).hashCode();
    }

    @Override
    public int getItemViewType(final int position) {
        // There is only one row type, so onCreateViewHolder's default branch is reached only by an
        // unexpected type.
        return VIEW_TYPE_PACK;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case VIEW_TYPE_PACK:
                return ArtworkPackViewHolder.newInstance(inflater, parent);
            default:
                throw new IllegalArgumentException("viewType == " + viewType);
        }
    }
}
