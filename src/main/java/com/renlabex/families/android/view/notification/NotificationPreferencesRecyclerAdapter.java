/*
 * Feeds the notification preferences list from a stream of collection view models. onSubscribe
 * switches to the newest model's data source stream, and on each list stores it and calls
 * notifyDataSetChanged; the item methods read that stored list. Each cell supplies its own view
 * type, stable id and view model. onCreateViewHolder maps the type to a holder, and
 * onBindViewHolder passes the cell's view model to the holders that take one.
 */
package com.renlabex.families.android.view.notification;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.common.CommonDividerViewHolder;
import com.renlabex.families.android.view.common.CommonHeaderViewHolder;
import com.renlabex.families.android.view.options.BooleanPreferenceViewHolder;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.view.recycler.RxRecyclerAdapter;
import com.renlabex.families.android.view.state.CommonErrorViewHolder;
import com.renlabex.families.android.view.state.CommonIndeterminateViewHolder;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.notification.NotificationPreferencesCell;
import com.renlabex.families.android.viewmodel.notification.NotificationPreferencesCollectionViewModel;

import java.util.List;

import rx.Observable;
import rx.Subscription;

final class NotificationPreferencesRecyclerAdapter extends RxRecyclerAdapter {

    @NonNull private final Observable<NotificationPreferencesCollectionViewModel> viewModelObservable;

    /**
     * Replaced whole on each emission and never edited in place here; null before the first list.
     */
    @Nullable private List<? extends NotificationPreferencesCell<? extends BaseViewModel>> dataSource;
    /**
     * Kept so onSubscribe can end a previous subscription before opening another.
     */
    @Nullable private Subscription subscription;

    NotificationPreferencesRecyclerAdapter(@NonNull Observable<NotificationPreferencesCollectionViewModel> viewModelObservable) {
        this.viewModelObservable = viewModelObservable;
        // Stable ids let RecyclerView match rows across a full notifyDataSetChanged, so getItemId
        // must return the same id for the same cell in every list.
        setHasStableIds(true);
    }

    @Override
    public void onSubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
        // switchMap drops the data source stream of a replaced collection model, so only the
        // newest model's lists reach the adapter.
        subscription = viewModelObservable
                .switchMap(NotificationPreferencesCollectionViewModel::dataSourceObservable)
                .subscribe(dataSource -> {
                    this.dataSource = dataSource;
                    // A full refresh with no per-item diff; stable ids let RecyclerView keep
                    // holders for rows whose id carries over.
                    notifyDataSetChanged();
                });
    }

    @Override
    public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }

    @Override
    public NotificationPreferencesCell<? extends BaseViewModel> getItem(int position) {
        // Reads the stored list directly, so the position must come from the current getItemCount.
        return dataSource.get(position);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(dataSource);
    }

    @Override
    public long getItemId(int position) {
        // The id is whatever the cell reports. It must be unique within a list and unchanged
        // across lists for the same cell.
        return getItem(position).stableId();
    }

    @Override
    public int getItemViewType(int position) {
        // The cell's type constant chooses both the holder built in onCreateViewHolder and whether
        // onBindViewHolder binds it.
        return getItem(position).type();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Types LOADING (indeterminate) and FOOTER (divider) get no view model, so their holders are
        // never bound.
        switch (getItemViewType(position)) {
            case NotificationPreferencesCell.ERROR: // error
            case NotificationPreferencesCell.HEADER: // header
            case NotificationPreferencesCell.BOOLEAN: // boolean preference
            case NotificationPreferencesCell.SINGLE_SELECT: // single select preference
            case NotificationPreferencesCell.TEST_PUSH: // test push
                ((BaseRecyclerHolder) holder).onBind(getItem(position).viewModel());
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case NotificationPreferencesCell.ERROR:
                return CommonErrorViewHolder.newInstance(inflater, parent);
            case NotificationPreferencesCell.LOADING:
                return CommonIndeterminateViewHolder.newInstance(inflater, parent);
            case NotificationPreferencesCell.HEADER:
                return CommonHeaderViewHolder.newInstance(inflater, parent);
            case NotificationPreferencesCell.FOOTER:
                return CommonDividerViewHolder.newInstance(inflater, parent);
            case NotificationPreferencesCell.BOOLEAN:
                return BooleanPreferenceViewHolder.newInstance(inflater, parent);
            case NotificationPreferencesCell.SINGLE_SELECT:
                return SingleSelectPreferenceViewHolder.newInstance(inflater, parent);
            case NotificationPreferencesCell.TEST_PUSH:
                return NotificationPreferenceTestPushViewHolder.newInstance(inflater, parent);
        }
        // A type with no case is rejected when its holder is created; for example, a type of 42
        // throws with "viewType == 42".
        throw new IllegalArgumentException("viewType == " + viewType);
    }
}
