/*
 * Feeds the channel settings list from a stream of collection view models, mixing group headers
 * and boolean rows. onSubscribe follows the newest collection's data source, stores each list it
 * emits and redraws the whole list. The item at each position decides both its row type and its
 * stable id, and onCreateViewHolder maps those two types to the two holder classes.
 */
package com.renlabex.families.android.view.messages.channel.settings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerAdapter;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.messages.channel.settings.ChannelSettingsBooleanSettingViewModel;
import com.renlabex.families.android.viewmodel.messages.channel.settings.ChannelSettingsCollectionViewModel;
import com.renlabex.families.android.viewmodel.messages.channel.settings.ChannelSettingsGroupHeaderViewModel;

import java.util.List;

import rx.Observable;
import rx.Subscription;

final class ChannelSettingsRecyclerAdapter extends RxRecyclerAdapter {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_BOOLEAN = 1;

    private final Observable<ChannelSettingsCollectionViewModel> viewModelObservable;
    /**
     * Stays null until onSubscribe receives the first list, and each later emission replaces it
     * whole.
     */
    private List<? extends BaseViewModel> dataSource;
    private Subscription subscription;

    ChannelSettingsRecyclerAdapter(Observable<ChannelSettingsCollectionViewModel> viewModelObservable) {
        this.viewModelObservable = viewModelObservable;
        // Ids come from getItemId below, which uses each item's hashCode.
        setHasStableIds(true);
    }

    @Override
    public void onSubscribe() {
        RxUtils.unsubscribeIfNonNull(this.subscription);
        // switchMap leaves the previous collection's list stream when a new collection arrives, so
        // only the newest collection can replace dataSource. notifyDataSetChanged redraws every
        // row instead of comparing old and new lists.
        this.subscription = this.viewModelObservable
                .switchMap(ChannelSettingsCollectionViewModel::dataSourceObservable)
                .subscribe(it -> {
                    this.dataSource = it;
                    notifyDataSetChanged();
                });
    }

    @Override
    public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(this.subscription);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(this.dataSource);
    }

    @Override
    public Object getItem(int position) {
        return this.dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's int hashCode widened to long, so a row keeps its id only while its
        // view model's hash stays the same.
        return getItem(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        Object object = getItem(position);
        // Headers map to type 0 and boolean settings to type 1. Any other item throws here, and
        // any other type throws in onCreateViewHolder.
        if (object instanceof ChannelSettingsGroupHeaderViewModel) return VIEW_TYPE_HEADER;
        if (object instanceof ChannelSettingsBooleanSettingViewModel) return VIEW_TYPE_BOOLEAN;
        throw new IllegalArgumentException("item == " + object);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                return ChannelSettingsGroupHeaderViewHolder.newInstance(inflater, parent);
            case VIEW_TYPE_BOOLEAN:
                return ChannelSettingsBooleanSettingViewHolder.newInstance(inflater, parent);
            default:
                throw new IllegalArgumentException("viewType == " + viewType);
        }
    }
}
