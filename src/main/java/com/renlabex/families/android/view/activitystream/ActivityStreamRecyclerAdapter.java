/*
 * Feeds an activity-stream RecyclerView from a stream of collection view models. While subscribed,
 * the adapter follows the latest view model's data source. It stores each emitted list and applies
 * the diff paired with it, or refreshes everything when no diff comes. Each cell supplies its
 * row's stable id, view type and view model. onCreateViewHolder maps the five cell types to
 * holders, and onBindViewHolder hands each cell's view model to its holder.
 */
package com.renlabex.families.android.view.activitystream;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.common.CommonNextPageFooterViewHolder;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.view.recycler.RxRecyclerAdapter;
import com.renlabex.families.android.view.state.CommonErrorViewHolder;
import com.renlabex.families.android.view.state.CommonIndeterminateViewHolder;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.activitystream.ActivityStreamCell;
import com.renlabex.families.android.viewmodel.activitystream.ActivityStreamCollectionViewModel;

import java.util.List;

import rx.Observable;
import rx.Subscription;

final class ActivityStreamRecyclerAdapter extends RxRecyclerAdapter {

    private final Observable<ActivityStreamCollectionViewModel> viewModelObservable;
    private List<? extends ActivityStreamCell<? extends BaseViewModel>> dataSource;
    private Subscription subscription;

    /**
     * Stable ids, taken from each cell's stableId(), let RecyclerView keep track of rows across
     * updates.
     */
    ActivityStreamRecyclerAdapter(final Observable<ActivityStreamCollectionViewModel> viewModelObservable) {
        this.viewModelObservable = viewModelObservable;
        setHasStableIds(true);
    }

    @Override
    public void onSubscribe() {
        // Dropping the previous subscription first keeps repeated onSubscribe calls from stacking
        // two listeners on the same adapter.
        RxUtils.unsubscribeIfNonNull(subscription);

        // switchMap abandons the old data source as soon as a new view model arrives.
        subscription = viewModelObservable
                .switchMap(ActivityStreamCollectionViewModel::dataSourceObservable)
                .subscribe(data -> {
                    // The list is replaced before the diff is dispatched, because the notify calls
                    // make RecyclerView read counts and items back from dataSource.
                    dataSource = data.first;
                    if (data.second != null) {
                        data.second.dispatchUpdatesTo(this);
                    } else {
                        // No diff available, refresh everything.
                        notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }

    @Override
    public ActivityStreamCell<? extends BaseViewModel> getItem(final int position) {
        // Indexes straight into dataSource, so position must be below getItemCount().
        return dataSource.get(position);
    }

    @Override
    public int getItemCount() {
        // The count goes through CollectionUtils.size rather than dataSource.size(), because
        // dataSource is null before the first emission.
        return CollectionUtils.size(dataSource);
    }

    @Override
    public long getItemId(final int position) {
        return getItem(position).stableId();
    }

    @Override
    public int getItemViewType(final int position) {
        return getItem(position).type();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The raw holder type lets a single call bind any cell's view model; the unchecked warning
        // is suppressed for this.
        BaseRecyclerHolder typedHolder = (BaseRecyclerHolder) holder;

        int type = getItemViewType(position);

        // Type LOADING is the indeterminate row and has nothing to bind. Keep these cases in step
        // with onCreateViewHolder.
        switch (type) {
            case ActivityStreamCell.ERROR:
            case ActivityStreamCell.FOOTER:
            case ActivityStreamCell.ACTIVITY:
            case ActivityStreamCell.EMPTY:
                // For example, an ACTIVITY cell's view model reaches ActivityViewHolder.onBind,
                // which passes it on to its ActivityView.
                typedHolder.onBind(getItem(position).viewModel());
                return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            // Types ERROR and EMPTY both render the common error row.
            case ActivityStreamCell.ERROR: // fall through
            case ActivityStreamCell.EMPTY:
                return CommonErrorViewHolder.newInstance(inflater, parent);

            case ActivityStreamCell.LOADING:
                return CommonIndeterminateViewHolder.newInstance(inflater, parent);

            case ActivityStreamCell.FOOTER:
                return CommonNextPageFooterViewHolder.newInstance(inflater, parent);

            case ActivityStreamCell.ACTIVITY:
                return ActivityViewHolder.newInstance(inflater, parent);

            default:
                // Any view type outside the five constants fails fast.
                throw new IllegalArgumentException("viewType == " + viewType);
        }
    }
}
