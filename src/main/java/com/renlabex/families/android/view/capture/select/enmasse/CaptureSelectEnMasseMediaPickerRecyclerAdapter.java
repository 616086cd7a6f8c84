/*
 * Feeds a staggered grid with a mixed list from a collection view model. On subscribe, it follows
 * each model's data source stream and pairs every list with the model that produced it. It then
 * stores both and redraws the whole list. Each item's class picks its view type, which in turn
 * picks the holder and whether the row spans the full width. Stable ids come from the model's
 * itemHashCode for the current list.
 */
package com.renlabex.families.android.view.capture.select.enmasse;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerAdapter;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.capture.select.CaptureSelectEnMasseActionViewModel;
import com.renlabex.families.android.viewmodel.capture.select.CaptureSelectEnMasseCollectionViewModel;
import com.renlabex.families.android.viewmodel.capture.select.CaptureSelectEnMasseMediaViewModel;
import com.renlabex.families.android.viewmodel.capture.select.CaptureSelectEnMassePermissionDeclinedViewModel;

import java.util.List;

import rx.Observable;
import rx.Subscription;

public final class CaptureSelectEnMasseMediaPickerRecyclerAdapter extends RxRecyclerAdapter {

    /**
     * These are distinct keys shared by getItemViewType and onCreateViewHolder, and must stay in
     * step between the two.
     */
    private static final int VIEW_TYPE_PERMISSIONS = 0;
    private static final int VIEW_TYPE_ACTION = 1;
    private static final int VIEW_TYPE_MEDIA = 2;

    private final Observable<CaptureSelectEnMasseCollectionViewModel> viewModelObservable;
    private Subscription subscription;
    /**
     * dataSource and viewModel are set together from one tuple, so itemHashCode always receives
     * the list its own model emitted.
     */
    private List<? extends BaseViewModel> dataSource;
    private CaptureSelectEnMasseCollectionViewModel viewModel;

    public CaptureSelectEnMasseMediaPickerRecyclerAdapter(
            Observable<CaptureSelectEnMasseCollectionViewModel> viewModelObservable) {
        // Stable ids depend on getItemId giving the same value for the same item across
        // notifyDataSetChanged calls.
        setHasStableIds(true);
        this.viewModelObservable = viewModelObservable;
    }

    @Override
    public void onSubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
        // switchMap cancels the previous model's data stream when a new collection model arrives,
        // so stale lists are never applied.
        subscription = viewModelObservable.switchMap(viewModel -> viewModel.dataSourceObservable()
                .map(dataSource -> Tuple.create(viewModel, dataSource))
        ).subscribe(tuple -> {
            viewModel = tuple.first;
            dataSource = tuple.second;
            // A full redraw is used with no diffing. Stable ids let the recycler keep matching
            // holders to items.
            notifyDataSetChanged();
        });
    }

    @Override
    public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_ACTION:
                return CaptureSelectEnMasseActionViewHolder.newInstance(inflater, parent);

            case VIEW_TYPE_PERMISSIONS:
                return CaptureSelectEnMasseDeclinedMediaPermissionHolder.newInstance(inflater,
                        parent);

            case VIEW_TYPE_MEDIA:
                return CaptureSelectEnMasseMediaViewHolder.newInstance(inflater, parent);

            default:
                // Only the three types returned by getItemViewType are expected. Any other value
                // throws.
                throw new IllegalArgumentException("viewType == " + String.valueOf(viewType));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        // The cast needs a StaggeredGridLayoutManager on the recycler; any other layout manager
        // gives a ClassCastException here.
        StaggeredGridLayoutManager.LayoutParams lp =
                (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        switch (viewType) {
            case VIEW_TYPE_ACTION:
            case VIEW_TYPE_MEDIA:
                // Action and media cells fill one column each. The permission row spans every
                // column, so with three columns it takes the whole width.
                lp.setFullSpan(false);
                break;

            default:
                lp.setFullSpan(true);
                break;
        }

        super.onBindViewHolder(holder, position);
    }

    @Override
    public Object getItem(int position) {
        // position must lie within the current list.
        return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is computed by the model from the list and position, rather than from the item
        // alone.
        return viewModel.itemHashCode(dataSource, position);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(dataSource);
    }

    @Override
    public int getItemViewType(int position) {
        // Items of any class other than the three handled ones throw, as does an unknown view type
        // in onCreateViewHolder.
        Object item = getItem(position);

        if (item instanceof CaptureSelectEnMasseActionViewModel) {
            return VIEW_TYPE_ACTION;
        } else if (item instanceof CaptureSelectEnMassePermissionDeclinedViewModel) {
            return VIEW_TYPE_PERMISSIONS;
        } else if (item instanceof CaptureSelectEnMasseMediaViewModel) {
            return VIEW_TYPE_MEDIA;
        } else {
            throw new IllegalArgumentException("item == " + String.valueOf(item));
        }
    }
}
