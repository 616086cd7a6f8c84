/*
 * Adapter for the add-child settings list. It subscribes to the settings view model stream,
 * switches to that view model's adapter data source, and on each new list replaces dataSource and
 * redraws every row. The class of each item picks a view type, and each view type maps to one view
 * holder class. Items are typed only as Object, so the instanceof chain and the creation switch
 * must cover the same six classes.
 */
package com.renlabex.families.android.view.profile.children;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerAdapter;
import com.renlabex.families.android.viewmodel.settings.children.AddChildChildViewModel;
import com.renlabex.families.android.viewmodel.settings.children.AddChildDeleteChildViewModel;
import com.renlabex.families.android.viewmodel.settings.children.AddChildFamilyEmptyViewModel;
import com.renlabex.families.android.viewmodel.settings.children.AddChildFamilyHeaderViewModel;
import com.renlabex.families.android.viewmodel.settings.children.AddChildFamilyViewModel;
import com.renlabex.families.android.viewmodel.settings.children.AddChildInviteFamilyViewModel;
import com.renlabex.families.android.viewmodel.settings.children.AddChildSettingsViewModel;

import java.util.List;

import rx.Observable;
import rx.Subscription;

final class AddChildRecyclerAdapter extends RxRecyclerAdapter {
    /**
     * View type ids. getItemViewType returns them and onCreateViewHolder maps each one back to a
     * holder, so the two methods must change together.
     */
    private static final int VIEW_TYPE_CHILD = 0;
    private static final int VIEW_TYPE_FAMILY_HEADER = 1;
    private static final int VIEW_TYPE_FAMILY = 2;
    private static final int VIEW_TYPE_FAMILY_INVITE = 3;
    private static final int VIEW_TYPE_FAMILY_EMPTY = 4;
    private static final int VIEW_TYPE_DELETE = 5;

    private final Observable<AddChildSettingsViewModel> viewModelObservable;

    /**
     * Raw list of mixed view model objects. It is null until the data source first emits.
     */
    private List dataSource;
    private Subscription subscription;

    AddChildRecyclerAdapter(Observable<AddChildSettingsViewModel> viewModelObservable) {
        this.viewModelObservable = viewModelObservable;
        // Stable ids let the RecyclerView match rows across notifyDataSetChanged. The ids come
        // from getItemId.
        setHasStableIds(true);
    }

    @Override
    public void onSubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
        // When a new view model arrives, switchMap drops the old view model's data source, so only
        // the latest list fills the adapter.
        subscription = viewModelObservable.switchMap(AddChildSettingsViewModel::adapterDataSourceObservable)
                .subscribe(newDataSource -> {
                    this.dataSource = newDataSource;
                    // The whole list is replaced, so every row is rebound rather than only the
                    // changed ones.
                    notifyDataSetChanged();
                });
    }

    @Override
    public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case VIEW_TYPE_CHILD:
                return AddChildViewHolder.newInstance(inflater, parent);

            case VIEW_TYPE_FAMILY_HEADER:
                return AddChildFamilyHeaderViewHolder.newInstance(inflater, parent);

            case VIEW_TYPE_FAMILY:
                return AddChildFamilyViewHolder.newInstance(inflater, parent);

            case VIEW_TYPE_FAMILY_INVITE:
                return AddChildInviteFamilyViewHolder.newInstance(inflater, parent);

            case VIEW_TYPE_FAMILY_EMPTY:
                return AddChildFamilyEmptyViewHolder.newInstance(inflater, parent);

            case VIEW_TYPE_DELETE:
                return AddChildDeleteChildViewHolder.newInstance(inflater, parent);

            default:
                // Reached only when a view type outside 0 to 5 is passed.
                throw new IllegalArgumentException("viewType == " + viewType);
        }
    }

    @Override
    public Object getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);

        // The item's class picks its row type. For example, an AddChildFamilyViewModel yields 2,
        // and onCreateViewHolder turns 2 into an AddChildFamilyViewHolder.
        if (item instanceof AddChildChildViewModel) {
            return VIEW_TYPE_CHILD;
        } else if (item instanceof AddChildFamilyHeaderViewModel) {
            return VIEW_TYPE_FAMILY_HEADER;
        } else if (item instanceof AddChildFamilyViewModel) {
            return VIEW_TYPE_FAMILY;
        } else if (item instanceof AddChildInviteFamilyViewModel) {
            return VIEW_TYPE_FAMILY_INVITE;
        } else if (item instanceof AddChildFamilyEmptyViewModel) {
            return VIEW_TYPE_FAMILY_EMPTY;
        } else if (item instanceof AddChildDeleteChildViewModel) {
            return VIEW_TYPE_DELETE;
        } else {
            throw new IllegalStateException("Unable to satisfy view type for item " + item);
        }
    }

    @Override
    public long getItemId(int position) {
        Object item = getItem(position);
        // The item's hashCode is used as the row id, widened to long, so items with equal hash
        // codes get the same id.
        return item.hashCode();
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(dataSource);
    }
}
