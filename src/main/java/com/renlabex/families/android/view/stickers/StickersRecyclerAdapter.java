/*
 * Feeds the sticker grid from an observable of (sticker list, Stickers model) pairs. While
 * subscribed, it stores the latest pair and calls notifyDataSetChanged. getItem wraps each sticker
 * together with the model and the adapter's own SpringSystem into the tuple that StickersHolder
 * binds. There is only one view type.
 */
package com.renlabex.families.android.view.stickers;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.rebound.SpringSystem;
import com.renlabex.families.android.model.Sticker;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.model.tuple.Tuple3;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerAdapter;
import com.renlabex.families.android.viewmodel.Stickers;

import java.util.List;

import rx.Observable;
import rx.Subscription;

final class StickersRecyclerAdapter extends RxRecyclerAdapter {
    private static final int VIEW_TYPE_STICKER = 0;

    private final Observable<Tuple2<List<Sticker>, Stickers>> sourcesObservable;
    /**
     * One SpringSystem per adapter, so the press springs of all cells run on the same system.
     */
    private final SpringSystem springSystem = SpringSystem.create();
    private List<Sticker> stickers;
    private Stickers stickersModel;
    private Subscription subscription;

    StickersRecyclerAdapter(Observable<Tuple2<List<Sticker>, Stickers>> sourcesObservable) {
        this.sourcesObservable = sourcesObservable;
    }

    @Override
    public Tuple3<Sticker, Stickers, SpringSystem> getItem(int position) {
        // Precondition: a pair has already been received, since position indexes the stored list
        // directly.
        return Tuple.create(stickers.get(position), stickersModel, springSystem);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(stickers);
    }

    @Override
    public long getItemId(int position) {
        Sticker item = getItem(position).first;
        return item.id.hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_STICKER:
                return StickersHolder.newInstance(inflater, parent);
            default:
                throw new IllegalStateException("Unknown view type: " + viewType);
        }
    }

    @Override
    public void onSubscribe() {
        // Any earlier subscription is dropped first, so a repeated onSubscribe does not leave two
        // subscriptions updating the data.
        RxUtils.unsubscribeIfNonNull(subscription);
        subscription = sourcesObservable.subscribe(tuple -> {
            stickers = tuple.first;
            stickersModel = tuple.second;
            // Each emission replaces the whole list and the model, then redraws every row; nothing
            // is diffed.
            notifyDataSetChanged();
        });
    }

    @Override
    public void onUnsubscribe() {
        // Stops updates; the last received list and model stay stored and displayed.
        RxUtils.unsubscribeIfNonNull(subscription);
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_STICKER;
    }
}
