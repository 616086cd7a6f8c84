/*
 * Feeds the horizontal layouts menu. It follows the latest menu view model, switches to that
 * model's list of layout view models, and refreshes every row when a new list arrives. All rows
 * use the one view type and get holders that share a spring system created with the adapter.
 * Stable ids are on, and each id comes from the view model's hashCode.
 */
package com.renlabex.families.android.view.capture.layouts;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.rebound.SpringSystem;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerAdapter;
import com.renlabex.families.android.viewmodel.capture.layouts.CaptureLayoutsLayoutViewModel;
import com.renlabex.families.android.viewmodel.capture.layouts.CaptureLayoutsMenuViewModel;

import java.util.List;

import rx.Observable;
import rx.Subscription;

final class CaptureLayoutsMenuRecyclerAdapter extends RxRecyclerAdapter {
    private static final int VIEW_TYPE_LAYOUT = 0;

    private final Observable<CaptureLayoutsMenuViewModel> viewModelObservable;

    private final SpringSystem springSystem;
    private List<CaptureLayoutsLayoutViewModel> dataSource;
    private Subscription subscription;

    CaptureLayoutsMenuRecyclerAdapter(Observable<CaptureLayoutsMenuViewModel> viewModelObservable) {
        // One spring system per adapter, shared by every holder it creates.
        springSystem = SpringSystem.create();
        this.viewModelObservable = viewModelObservable;
        setHasStableIds(true);
    }

    @Override
    public void onSubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);

        // switchMap drops the list stream of a replaced menu view model, so only the newest
        // model's lists reach the adapter.
        subscription = viewModelObservable
                .switchMap(CaptureLayoutsMenuViewModel::layoutViewModelsObservable)
                .subscribe(dataSource -> {
                    this.dataSource = dataSource;
                    // A full refresh with no diffing, so every visible row is rebound on each new
                    // list.
                    notifyDataSetChanged();
                });
    }

    @Override
    public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_LAYOUT:
                return CaptureLayoutsLayoutViewHolder.newInstance(inflater, parent, springSystem);
            default:
                // getItemViewType only ever returns VIEW_TYPE_LAYOUT, so any other type is
                // rejected.
                throw new IllegalArgumentException("viewType == " + viewType);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_LAYOUT;
    }

    @Override
    public Object getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(dataSource);
    }

    @Override
    public long getItemId(int position) {
        // View models with equal hashCodes share an id, so a rebuilt list of equal models keeps
        // its ids and RecyclerView can keep their holders.
        return getItem(position).hashCode();
    }

}
