/*
 * Feeds the user-lists RecyclerView from a stream of collection view models. Each time a
 * collection view model arrives, the adapter switches to that model's data-source stream, replaces
 * its whole list and redraws every row. Each cell's view-model class picks one of six view-type
 * codes, and each code maps to one of six holder factories in onCreateViewHolder. The
 * RxRecyclerAdapter base starts and stops the stream through onSubscribe and onUnsubscribe.
 */
package com.renlabex.families.android.view.user;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerAdapter;
import com.renlabex.families.android.viewmodel.user.UserListsCellViewModel;
import com.renlabex.families.android.viewmodel.user.UserListsCollectionViewModel;
import com.renlabex.families.android.viewmodel.user.UserListsDividerViewModel;
import com.renlabex.families.android.viewmodel.user.UserListsEmptyViewModel;
import com.renlabex.families.android.viewmodel.user.UserListsErrorViewModel;
import com.renlabex.families.android.viewmodel.user.UserListsIndeterminateViewModel;
import com.renlabex.families.android.viewmodel.user.UserListsTitleViewModel;
import com.renlabex.families.android.viewmodel.user.UserListsUserViewModel;

import java.util.List;

import rx.Observable;
import rx.Subscription;

final class UserListsRecyclerAdapter extends RxRecyclerAdapter {

    /**
     * These codes are returned by getItemViewType and matched in onCreateViewHolder, so both
     * methods must use the same mapping and each code must stay distinct.
     */
    private static final int VIEW_TYPE_USER = 0;
    private static final int VIEW_TYPE_TITLE = 1;
    private static final int VIEW_TYPE_DIVIDER = 2;
    private static final int VIEW_TYPE_ERROR = 4;
    private static final int VIEW_TYPE_INDETERMINATE = 5;
    private static final int VIEW_TYPE_EMPTY = 6;

    /**
     * Source of collection view models; each new emission replaces the data-source stream being
     * followed.
     */
    private final Observable<UserListsCollectionViewModel> viewModelObservable;
    /**
     * Holds the live subscription so that a repeated onSubscribe, or onUnsubscribe, can release
     * it.
     */
    private Subscription subscription;
    /**
     * Latest list pushed by the current collection view model, replaced wholesale on each
     * emission; null until the first one.
     */
    private List<UserListsCellViewModel> dataSource;

    UserListsRecyclerAdapter(Observable<UserListsCollectionViewModel> viewModelObservable) {
        this.viewModelObservable = viewModelObservable;
        // Stable IDs let RecyclerView match rows across notifyDataSetChanged; the IDs come from
        // getItemId below.
        setHasStableIds(true);
    }

    @Override public void onSubscribe() {
        // Drops any earlier subscription first, so repeated subscribe calls never leave two
        // streams writing to dataSource.
        RxUtils.unsubscribeIfNonNull(subscription);
        // switchMap abandons the previous collection's data-source stream when a new collection
        // arrives, so only the newest collection's list reaches dataSource.
        subscription = viewModelObservable
                .switchMap(UserListsCollectionViewModel::dataSourceObservable)
                .subscribe(dataSource -> {
                    this.dataSource = dataSource;
                    // Refreshes the whole list because no diff is computed; stable IDs still let
                    // the RecyclerView pair old and new rows.
                    notifyDataSetChanged();
                });
    }

    @Override public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }

    @Override public int getItemCount() {
        // CollectionUtils.size receives dataSource even while it is still null before the first
        // emission.
        return CollectionUtils.size(dataSource);
    }

    @Override public Object getItem(int position) {
        // The caller must pass a position below getItemCount; there is no bounds check here.
        return dataSource.get(position);
    }

    @Override public long getItemId(int position) {
        // The ID comes from the view model's hashCode, so a row keeps its ID across refreshes only
        // while its view model hashes the same.
        return getItem(position).hashCode();
    }

    @Override public int getItemViewType(int position) {
        final Object viewModel = getItem(position);

        // The type is chosen by runtime class; for example, a UserListsTitleViewModel at any
        // position yields 1, which onCreateViewHolder turns into a title holder.
        if (viewModel instanceof UserListsUserViewModel) {
            return VIEW_TYPE_USER;
        } else if (viewModel instanceof UserListsTitleViewModel) {
            return VIEW_TYPE_TITLE;
        } else if (viewModel instanceof UserListsDividerViewModel) {
            return VIEW_TYPE_DIVIDER;
        } else if (viewModel instanceof UserListsErrorViewModel) {
            return VIEW_TYPE_ERROR;
        } else if (viewModel instanceof UserListsIndeterminateViewModel) {
            return VIEW_TYPE_INDETERMINATE;
        } else if (viewModel instanceof UserListsEmptyViewModel) {
            return VIEW_TYPE_EMPTY;
        } else {
            // Any cell class not listed fails at once instead of being drawn with a mismatched
            // holder.
            throw new IllegalArgumentException("item == " + viewModel);
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context, so inflated rows use that context.
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case VIEW_TYPE_USER:
                return UserListsUserViewHolder.newInstance(inflater, parent);
            case VIEW_TYPE_TITLE:
                return UserListsTitleViewHolder.newInstance(inflater, parent);
            case VIEW_TYPE_DIVIDER:
                return UserListsDividerViewHolder.newInstance(inflater, parent);
            case VIEW_TYPE_ERROR:
                return UserListsErrorViewHolder.newInstance(inflater, parent);
            case VIEW_TYPE_INDETERMINATE:
                return UserListsIndeterminateViewHolder.newInstance(inflater, parent);
            case VIEW_TYPE_EMPTY:
                return UserListsEmptyViewHolder.newInstance(inflater, parent);
            default:
                // Reached only if a code that getItemViewType never returns is passed in.
                throw new IllegalArgumentException("viewType == " + viewType);
        }
    }
}
