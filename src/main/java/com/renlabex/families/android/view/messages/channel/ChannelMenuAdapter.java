/*
 * List adapter for the channel overflow menu whose rows come from the action view model's overflow
 * data source. The owning view calls onAttachedToWindow to subscribe and onDetachedFromWindow to
 * stop. Each emission replaces the list and notifies the list view. getView then builds rows from
 * each tuple's title and icon.
 */
package com.renlabex.families.android.view.messages.channel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renlabex.families.android.model.tuple.Tuple3;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.action.overflow.OverflowMenuListDrawableViewHolder;
import com.renlabex.families.android.viewmodel.messages.channel.ChannelActionViewModel;

import java.util.List;

import rx.Observable;
import rx.Subscription;

final class ChannelMenuAdapter extends BaseAdapter {

    private final Observable<ChannelActionViewModel> viewModelObservable;
    /**
     * Null until the first emission; each tuple holds an item id, a title and an icon resource,
     * and the id is read back through getItem when a row is clicked.
     */
    private List<Tuple3<Integer, ? extends CharSequence, Integer>> dataSource;

    private Subscription subscription;

    public ChannelMenuAdapter(Observable<ChannelActionViewModel> viewModelObservable) {
        this.viewModelObservable = viewModelObservable;
    }

    void onAttachedToWindow() {
        // Ends any prior subscription so repeated attaches leave a single one feeding the list.
        RxUtils.unsubscribeIfNonNull(subscription);
        subscription = viewModelObservable
                .switchMap(ChannelActionViewModel::overflowDataSourceObservable)
                .subscribe(dataSource -> {
                    this.dataSource = dataSource;
                    // Notifying after the assignment makes the list re-read getCount and getView
                    // against the new data.
                    notifyDataSetChanged();
                });
    }

    void onDetachedFromWindow() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }

    @Override public int getCount() {
        return CollectionUtils.size(dataSource);
    }

    @Override public Tuple3<Integer, ? extends CharSequence, Integer> getItem(int position) {
        // Requires a list to have arrived, since dataSource is null before the first emission.
        return dataSource.get(position);
    }

    @Override public long getItemId(int position) {
        final Tuple3<Integer, ? extends CharSequence, Integer> item = getItem(position);
        // The id is the tuple's hashCode, so a row keeps its id across updates only while its
        // tuple hashes the same.
        return item.hashCode();
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        final View view;
        final OverflowMenuListDrawableViewHolder holder;
        // A new row stores its holder as the tag, and a recycled row reads it back, so every
        // convertView must have been created by this branch.
        if (convertView == null) {
            holder = OverflowMenuListDrawableViewHolder.newInstance(
                    LayoutInflater.from(parent.getContext()), parent);
            view = holder.getItemView();
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (OverflowMenuListDrawableViewHolder) view.getTag();
        }
        final Tuple3<Integer, ? extends CharSequence, Integer> item = getItem(position);
        holder.setTitle(item.second);
        holder.setIcon(item.third);
        return view;
    }

    @Override public boolean hasStableIds() {
        return true;
    }
}
