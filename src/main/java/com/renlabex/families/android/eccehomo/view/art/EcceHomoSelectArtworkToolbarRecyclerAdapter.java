/*
 * Adapter behind the horizontal tool strip. It subscribes to a stream of toolbar view models,
 * switches to the newest one's tool list, keeps that list as its data set and refreshes every row
 * on each emission. Every position uses the single tool view type, built by
 * EcceHomoSelectArtworkToolbarToolViewHolder.newInstance. onSubscribe and onUnsubscribe bracket
 * the subscription's lifetime.
 */
package com.renlabex.families.android.eccehomo.view.art;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.families.android.eccehomo.viewmodel.artwork.SelectArtworkToolbarToolViewModel;
import com.renlabex.families.android.eccehomo.viewmodel.artwork.SelectArtworkToolbarViewModel;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerAdapter;

import java.util.List;

import rx.Observable;
import rx.Subscription;

final class EcceHomoSelectArtworkToolbarRecyclerAdapter extends RxRecyclerAdapter {

    private static final int VIEW_TYPE_TOOL = 0;

    private final Observable<SelectArtworkToolbarViewModel> viewModelObservable;

    private List<SelectArtworkToolbarToolViewModel> dataSet;

    private Subscription subscription;

    EcceHomoSelectArtworkToolbarRecyclerAdapter(Observable<SelectArtworkToolbarViewModel> viewModelObservable) {
        this.viewModelObservable = viewModelObservable;

        // Ids come from each tool view model's hashCode in getItemId, which lets the RecyclerView
        // match rows across notifyDataSetChanged.
        setHasStableIds(true);
    }

    @Override
    public void onSubscribe() {
        // Dropping any earlier subscription first means repeated onSubscribe calls never leave two
        // streams writing to dataSet.
        RxUtils.unsubscribeIfNonNull(subscription);
        // switchMap abandons the previous toolbar's tool list as soon as a new toolbar view model
        // arrives, so a stale list cannot overwrite the current one.
        subscription = viewModelObservable.switchMap(SelectArtworkToolbarViewModel::dataSetObservable)
                                          .subscribe(tools -> {
                                              dataSet = tools;
                                              notifyDataSetChanged();
                                          });
    }

    @Override
    public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }

    @Override
    public Object getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(dataSet);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_TOOL:
                return EcceHomoSelectArtworkToolbarToolViewHolder.newInstance(layoutInflater, parent);
            default:
                // getItemViewType only ever returns VIEW_TYPE_TOOL, so reaching this branch means
                // the two methods disagree.
                throw new IllegalArgumentException("viewType == " + viewType);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_TOOL;
    }
}
