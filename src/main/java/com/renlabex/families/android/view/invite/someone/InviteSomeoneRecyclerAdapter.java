/*
 * Adapts a mixed list from the current InviteSomeoneViewModel for a RecyclerView; each element is
 * either an input view model or a child view model. On subscribe it follows the view model
 * observable, switches to the newest view model's adapter sources, and replaces the whole list
 * with each emission. The element's class decides the view type, and the view type decides which
 * holder is created: an input row or a child row.
 */
package com.renlabex.families.android.view.invite.someone;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerAdapter;
import com.renlabex.families.android.viewmodel.invite.InviteSomeoneChildViewModel;
import com.renlabex.families.android.viewmodel.invite.InviteSomeoneInputViewModel;
import com.renlabex.families.android.viewmodel.invite.InviteSomeoneViewModel;

import java.util.List;

import rx.Observable;
import rx.Subscription;

final class InviteSomeoneRecyclerAdapter extends RxRecyclerAdapter {

    // Public Constructor

    InviteSomeoneRecyclerAdapter(@NonNull Observable<InviteSomeoneViewModel> viewModelObservable) {
        super();
        this.viewModelObservable = viewModelObservable;
        // With stable ids, getItemId must return the same value for the same item across full
        // refreshes; here that value is the item's hashCode.
        setHasStableIds(true);
    }

    // RxRecyclerAdapter

    @Override public void onSubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);

        subscription = viewModelObservable
                .switchMap(InviteSomeoneViewModel::adapterSourcesObservable)
                .subscribe(dataSource -> {
                    this.dataSource = dataSource;
                    // The whole list is replaced, so every visible row is rebound; no per-item
                    // change is computed.
                    notifyDataSetChanged();
                });
    }

    @Override public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }

    @NonNull @Override public Object getItem(int position) {
        return dataSource.get(position);
    }

    @Override public int getItemCount() {
        // dataSource is null until the first list arrives; the count goes through
        // CollectionUtils.size rather than a direct size call.
        return CollectionUtils.size(dataSource);
    }

    @Override public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item instanceof InviteSomeoneInputViewModel) {
            return VIEW_TYPE_INPUT;
        } else if (item instanceof InviteSomeoneChildViewModel) {
            return VIEW_TYPE_CHILD;
        } else {
            // An element of any other class is an error, because neither holder could display it.
            throw new IllegalArgumentException("item == " + item);
        }
    }

    @Override public long getItemId(int position) {
        return getItem(position).hashCode();
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        switch (viewType) {
            case VIEW_TYPE_INPUT:
                return InviteSomeoneInputViewHolder.newInstance(layoutInflater, viewGroup);
            case VIEW_TYPE_CHILD:
                return InviteSomeoneChildViewHolder.newInstance(layoutInflater, viewGroup);
            default:
                throw new IllegalArgumentException("viewType == " + viewType);
        }
    }

    // Private

    private static final int VIEW_TYPE_INPUT = 0;

    private static final int VIEW_TYPE_CHILD = 1;

    @NonNull private final Observable<InviteSomeoneViewModel> viewModelObservable;

    private Subscription subscription;

    private List dataSource;
}
