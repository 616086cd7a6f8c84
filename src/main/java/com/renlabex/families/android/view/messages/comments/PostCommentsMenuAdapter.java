/*
 * List adapter for the comments overflow menu, filled from the action view model's overflow data
 * source. Its owner must call onAttachedToWindow to start listening and onDetachedFromWindow to
 * stop; each emitted list replaces the current one and refreshes the rows. Each row is a tuple
 * whose second and third values set the title and icon of a reused overflow row holder.
 */
package com.renlabex.families.android.view.messages.comments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renlabex.families.android.model.tuple.Tuple3;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.action.overflow.OverflowMenuListDrawableViewHolder;
import com.renlabex.families.android.viewmodel.messages.comments.PostCommentsActionViewModel;

import java.util.List;

import rx.Observable;
import rx.Subscription;

final class PostCommentsMenuAdapter extends BaseAdapter {

    private final Observable<PostCommentsActionViewModel> viewModelObservable;

    /**
     * Null until the first list arrives from the subscription.
     */
    private List<Tuple3<Integer, Integer, Integer>> dataSource;
    private Subscription subscription;

    public PostCommentsMenuAdapter(Observable<PostCommentsActionViewModel> viewModelObservable) {
        this.viewModelObservable = viewModelObservable;
    }

    void onAttachedToWindow() {
        // Dropping any earlier subscription first keeps a repeated attach from leaving two
        // listeners updating the list.
        RxUtils.unsubscribeIfNonNull(subscription);
        subscription = viewModelObservable
                .switchMap(PostCommentsActionViewModel::overflowDataSourceObservable)
                .subscribe(dataSource -> {
                    this.dataSource = dataSource;
                    notifyDataSetChanged();
                });
    }

    void onDetachedFromWindow() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }

    @Override public int getCount() {
        return CollectionUtils.size(dataSource);
    }

    @Override public Tuple3<Integer, Integer, Integer> getItem(int position) {
        return dataSource.get(position);
    }

    @Override public long getItemId(int position) {
        // Ids are the tuple's hash code widened to a long, so equal tuples get equal ids.
        return getItem(position).hashCode();
    }

    @Override public boolean hasStableIds() {
        return true;
    }

    @Override public View getView(int position, View view, ViewGroup parent) {
        OverflowMenuListDrawableViewHolder holder;

        // A new row stores its holder as the tag; a recycled row takes the holder back from its
        // tag instead of inflating again.
        if (view == null) {
            holder = OverflowMenuListDrawableViewHolder.newInstance(LayoutInflater.from(parent.getContext()), parent);
            view = holder.getItemView();
            view.setTag(holder);
        } else {
            holder = (OverflowMenuListDrawableViewHolder) view.getTag();
        }

        // Only the second and third tuple values are used here.
        Tuple3<Integer, Integer, Integer> item = getItem(position);
        holder.setTitle(item.second);
        holder.setIcon(item.third);

        return view;
    }
}
