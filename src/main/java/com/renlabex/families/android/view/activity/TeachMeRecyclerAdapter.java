/*
 * Feeds a RecyclerView with TeachMe index cells: header, video, indeterminate, error and footer
 * view models, each drawn by its own holder. onSubscribe follows the latest collection view model
 * via switchMap. For each emitted tuple it replaces the list, then either applies the attached
 * diff result or refreshes everything. View types come from each cell's class and ids from its
 * hashCode. onUnsubscribe, or a later onSubscribe, ends the subscription.
 */
package com.renlabex.families.android.view.activity;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerAdapter;
import com.renlabex.families.android.viewmodel.activities.TeachMeIndexCellViewModel;
import com.renlabex.families.android.viewmodel.activities.TeachMeIndexCollectionViewModel;
import com.renlabex.families.android.viewmodel.activities.TeachMeIndexErrorViewModel;
import com.renlabex.families.android.viewmodel.activities.TeachMeIndexFooterViewModel;
import com.renlabex.families.android.viewmodel.activities.TeachMeIndexHeaderViewModel;
import com.renlabex.families.android.viewmodel.activities.TeachMeIndexIndeterminateViewModel;
import com.renlabex.families.android.viewmodel.activities.TeachMeIndexVideoViewModel;

import java.util.List;

import rx.Observable;
import rx.Subscription;

final class TeachMeRecyclerAdapter extends RxRecyclerAdapter {

    /**
     * These constants link getItemViewType to onCreateViewHolder; every value returned by the
     * first needs a case in the second.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_VIDEO = 1;
    private static final int VIEW_TYPE_INDETERMINATE = 2;
    private static final int VIEW_TYPE_ERROR = 3;
    private static final int VIEW_TYPE_FOOTER = 4;

    private final Observable<TeachMeIndexCollectionViewModel> viewModelObservable;

    /**
     * Null until the first emission; replaced whole on each one.
     */
    private List<? extends TeachMeIndexCellViewModel> dataSource;

    private Subscription subscription;

    TeachMeRecyclerAdapter(Observable<TeachMeIndexCollectionViewModel> viewModelObservable) {
        this.viewModelObservable = viewModelObservable;
        // Stable ids need getItemId to give the same item the same id across updates, which here
        // depends on each cell's hashCode.
        setHasStableIds(true);
    }

    @Override
    public void onSubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
        // switchMap drops the previous collection view model's list stream when a new one is
        // emitted.
        subscription = viewModelObservable.switchMap(TeachMeIndexCollectionViewModel::dataSourceObservable)
                .subscribe(tuple -> {
                    // The list is swapped before the diff is applied, so the adapter already
                    // returns the new cells when the change notifications it sends cause the list
                    // to re-read them.
                    dataSource=tuple.first;
                    // With a diff result only the changed ranges are notified; a null result falls
                    // back to refreshing every row.
                    if(tuple.second!=null) tuple.second.dispatchUpdatesTo(this);
                    else notifyDataSetChanged();
                });
    }

    @Override
    public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }

    @Override public Object getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(dataSource);
    }

    @Override
    public long getItemId(int position) {
        // The int hashCode is widened to long, so two cells get different ids only when their hash
        // codes differ.
        return getItem(position).hashCode();
    }


    @Override
    public int getItemViewType(int position) {
        // Checks run in this order and the first matching class wins; a
        // TeachMeIndexVideoViewModel, for example, yields 1.
        Object cellViewModel = getItem(position);
        if (cellViewModel instanceof TeachMeIndexVideoViewModel) {
            return VIEW_TYPE_VIDEO;
        }
        else if (cellViewModel instanceof TeachMeIndexHeaderViewModel) {
            return VIEW_TYPE_HEADER;
        }
        else if (cellViewModel instanceof TeachMeIndexIndeterminateViewModel) {
            return VIEW_TYPE_INDETERMINATE;
        }
        else if (cellViewModel instanceof TeachMeIndexErrorViewModel) {
            return VIEW_TYPE_ERROR;
        }
        else if (cellViewModel instanceof TeachMeIndexFooterViewModel) {
            return VIEW_TYPE_FOOTER;
        }
        // A cell of any other class stops here with an exception instead of getting a view type.
        throw new IllegalStateException("item == " + cellViewModel);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating from the parent's context gives the rows the parent's theme.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_HEADER: {
                return TeachMeHeaderViewHolder.newInstance(inflater, parent);
            }
            case VIEW_TYPE_VIDEO: {
                return TeachMeVideoViewHolder.newInstance(inflater, parent);
            }
            case VIEW_TYPE_INDETERMINATE: {
                return TeachMeIndeterminateViewHolder.newInstance(inflater, parent);
            }
            case VIEW_TYPE_ERROR: {
                return TeachMeErrorViewHolder.newInstance(inflater, parent);
            }
            case VIEW_TYPE_FOOTER: {
                return TeachMeFooterViewHolder.newInstance(inflater, parent);
            }
            default: {
                // viewType comes from getItemViewType, so this is reached only if a constant there
                // has no matching case here.
                throw new IllegalArgumentException("viewType == " + viewType);
            }
        }
    }
}
