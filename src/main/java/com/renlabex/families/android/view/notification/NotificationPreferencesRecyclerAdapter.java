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

/**
 * Adapter for the notification preferences list. Its rows come from the latest data source of the
 * latest collection view model.
 */
final class NotificationPreferencesRecyclerAdapter extends RxRecyclerAdapter {

    @NonNull private final Observable<NotificationPreferencesCollectionViewModel> viewModelObservable;

    @Nullable private List<? extends NotificationPreferencesCell<? extends BaseViewModel>> dataSource;
    @Nullable private Subscription subscription;

    NotificationPreferencesRecyclerAdapter(@NonNull Observable<NotificationPreferencesCollectionViewModel> viewModelObservable) {
        this.viewModelObservable = viewModelObservable;
        // Stable ids require each cell's stableId to be unique within the list. RecyclerView uses
        // them to match rows across full refreshes.
        setHasStableIds(true);
    }

    @Override
    public void onSubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
        // switchMap drops the data source of a replaced view model. Every emission replaces the
        // whole list.
        subscription = viewModelObservable
                .switchMap(NotificationPreferencesCollectionViewModel::dataSourceObservable)
                .subscribe(dataSource -> {
                    this.dataSource = dataSource;
                    notifyDataSetChanged();
                });
    }

    @Override
    public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }

    @Override
    public NotificationPreferencesCell<? extends BaseViewModel> getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(dataSource);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).stableId();
    }

    @Override
    public int getItemViewType(int position) {
        // Cell type numbers must match the cases in onCreateViewHolder and onBindViewHolder.
        return getItem(position).type();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Types 1 (indeterminate) and 3 (divider) get no view model, so their holders are never
        // bound.
        switch (getItemViewType(position)) {
            case 0: // error
            case 2: // header
            case 4: // boolean preference
            case 5: // single select preference
            case 6: // test push
                ((BaseRecyclerHolder) holder).onBind(getItem(position).viewModel());
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                return CommonErrorViewHolder.newInstance(inflater, parent);
            case 1:
                return CommonIndeterminateViewHolder.newInstance(inflater, parent);
            case 2:
                return CommonHeaderViewHolder.newInstance(inflater, parent);
            case 3:
                return CommonDividerViewHolder.newInstance(inflater, parent);
            case 4:
                return BooleanPreferenceViewHolder.newInstance(inflater, parent);
            case 5:
                return SingleSelectPreferenceViewHolder.newInstance(inflater, parent);
            case 6:
                return NotificationPreferenceTestPushViewHolder.newInstance(inflater, parent);
        }
        // A cell type with no holder case fails here, when its row is created.
        throw new IllegalArgumentException("viewType == " + viewType);
    }
}
