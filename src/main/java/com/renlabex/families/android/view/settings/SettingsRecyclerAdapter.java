/*
 * Turns the stream of settings view models into the flat list of rows shown on the settings
 * screen, and maps each row to a view holder by the row object's runtime type. onSubscribe follows
 * the latest view model's adapter sources and rebuilds the whole list on each emission, then
 * refreshes the view. createDataSource sets the row order: the view model stream itself first,
 * then the four source lists, then a fixed block of action rows. getItemViewType and
 * onCreateViewHolder share the view type constants. Stable ids come from each row object's
 * hashCode.
 */
package com.renlabex.families.android.view.settings;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.families.android.model.Child;
import com.renlabex.families.android.model.settings.SettingsDescription;
import com.renlabex.families.android.model.settings.SettingsHeader;
import com.renlabex.families.android.model.settings.SettingsPadding;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerAdapter;
import com.renlabex.families.android.view.settings.children.SettingsAddChildViewHolder;
import com.renlabex.families.android.view.settings.children.SettingsChildViewHolder;
import com.renlabex.families.android.view.settings.family.SettingsFamilyViewHolder;
import com.renlabex.families.android.view.settings.family.SettingsInviteFamilyViewHolder;
import com.renlabex.families.android.view.settings.family.SettingsNoFamilyViewHolder;
import com.renlabex.families.android.viewmodel.settings.ChildrenSettingsViewModel;
import com.renlabex.families.android.viewmodel.settings.SettingsViewModel;
import com.renlabex.families.android.viewmodel.settings.family.FamilySettingsInviteViewModel;
import com.renlabex.families.android.viewmodel.settings.family.FamilySettingsNoFamilyViewModel;
import com.renlabex.families.android.viewmodel.settings.family.FamilySettingsUserViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;

final class SettingsRecyclerAdapter extends RxRecyclerAdapter {

    //
    // Symbolic Constants
    //

    // @formatter:off
    private static final int VIEW_TYPE_HEADER              = 0;
    /**
     * Each view type is one more than the one before, so the values run from 0 for headers to 11
     * for descriptions.
     */
    private static final int VIEW_TYPE_LOGOUT              = VIEW_TYPE_HEADER + 1;
    private static final int VIEW_TYPE_CHILD               = VIEW_TYPE_LOGOUT + 1;
    private static final int VIEW_TYPE_ADD_CHILD           = VIEW_TYPE_CHILD + 1;
    private static final int VIEW_TYPE_FAMILY              = VIEW_TYPE_ADD_CHILD + 1;
    private static final int VIEW_TYPE_NO_FAMILY           = VIEW_TYPE_FAMILY + 1;
    private static final int VIEW_TYPE_INVITE_FAMILY       = VIEW_TYPE_NO_FAMILY + 1;
    private static final int VIEW_TYPE_PROFILE             = VIEW_TYPE_INVITE_FAMILY + 1;
    private static final int VIEW_TYPE_NOTIFICATION_SETTINGS = VIEW_TYPE_PROFILE + 1;
    private static final int VIEW_TYPE_PADDING             = VIEW_TYPE_NOTIFICATION_SETTINGS + 1;
    private static final int VIEW_TYPE_URI                 = VIEW_TYPE_PADDING + 1;
    private static final int VIEW_TYPE_DESCRIPTION         = VIEW_TYPE_URI + 1;
    // @formatter:on

    //
    // Static Members
    //

    private static final SettingsHeader ACTIONS_HEADER = new SettingsHeader(-1);

    //
    // Static Members
    //

    private static final Object SYMBOLIC_CONST_LOGOUT = new Object();

    //
    // Members
    //

    private final Observable<SettingsViewModel> viewModelObservable;

    /**
     * Replaced on each onSubscribe and cancelled in onUnsubscribe, so at most one live
     * subscription feeds dataSource.
     */
    private Subscription viewModelSubscription;

    /**
     * Starts empty so the adapter reports zero rows until the first emission; later it is replaced
     * as a whole, never changed in place.
     */
    private List<Object> dataSource = Collections.emptyList();

    //
    // Lifecycle
    //

    SettingsRecyclerAdapter(Observable<SettingsViewModel> viewModelObservable) {
        // Tells RecyclerView to trust getItemId, so a row whose object has the same hashCode after
        // a rebuild keeps its identity.
        setHasStableIds(true);

        this.viewModelObservable = viewModelObservable;
    }

    //
    // RxRecyclerAdapter
    //

    @Override
    public void onSubscribe() {
        // Drops any earlier subscription so repeated onSubscribe calls never leave two streams
        // writing dataSource.
        RxUtils.unsubscribeIfNonNull(viewModelSubscription);

        // switchMap stops listening to the previous view model's sources as soon as a new view
        // model arrives.
        viewModelSubscription = viewModelObservable.switchMap(SettingsViewModel::adapterSourcesObservable)
                .subscribe(tuple -> {
                    // The tuple's fifth value is the rate-this-app flag; the first four are row
                    // lists added in that order.
                    dataSource = createDataSource(viewModelObservable, tuple.fifth, tuple.first, tuple.second, tuple.third, tuple.fourth);
                    // The whole list may differ after each emission, so every row is re-bound
                    // rather than diffed.
                    notifyDataSetChanged();
                });
    }

    @Override
    public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(viewModelSubscription);
    }

    //
    // RecyclerView.Adapter
    //

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                return SettingsHeaderViewHolder.newInstance(inflater, parent);
            case VIEW_TYPE_LOGOUT:
                return SettingsLogoutViewHolder.newInstance(inflater, parent);
            case VIEW_TYPE_CHILD:
                return SettingsChildViewHolder.newInstance(inflater, parent);
            case VIEW_TYPE_ADD_CHILD:
                return SettingsAddChildViewHolder.newInstance(inflater, parent);
            case VIEW_TYPE_FAMILY:
                return SettingsFamilyViewHolder.newInstance(inflater, parent);
            case VIEW_TYPE_NO_FAMILY:
                return SettingsNoFamilyViewHolder.newInstance(inflater, parent);
            case VIEW_TYPE_INVITE_FAMILY:
                return SettingsInviteFamilyViewHolder.newInstance(inflater, parent);
            case VIEW_TYPE_PROFILE:
                return SettingsProfileViewHolder.newInstance(inflater, parent);
            case VIEW_TYPE_URI:
                return SettingsUriViewHolder.newInstance(inflater, parent);
            case VIEW_TYPE_PADDING:
                return SettingsPaddingViewHolder.newInstance(inflater, parent);
            case VIEW_TYPE_DESCRIPTION:
                return SettingsDescriptionViewHolder.newInstance(inflater, parent);
            default:
                // Reached for VIEW_TYPE_NOTIFICATION_SETTINGS and any other value getItemViewType
                // does not return.
                throw new IllegalArgumentException("viewType == " + viewType);
        }
    }

    @Override
    public Object getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    @Override
    public long getItemId(int position) {
        // Equal row objects share an id, so the same child or route keeps its id across rebuilds.
        return getItem(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        Object object = getItem(position);

        // A pair whose first value is the children view model is a child row when the second is a
        // Child and the add-child row when it equals the add-child constant; any other pair
        // throws.
        if (object instanceof Tuple2) {
            Tuple2 tuple2 = (Tuple2) object;
            if (tuple2.first instanceof ChildrenSettingsViewModel) {
                if (tuple2.second instanceof Child) {
                    return VIEW_TYPE_CHILD;
                } else if (tuple2.second.equals(ChildrenSettingsViewModel.SYMBOLIC_CONST_ADD_CHILD)) {
                    return VIEW_TYPE_ADD_CHILD;
                }
            }
            throw new IllegalStateException("Unable to getItemViewType for " + tuple2.first + " " + tuple2.second);
        } else if (object instanceof FamilySettingsUserViewModel) {
            return VIEW_TYPE_FAMILY;
        } else if (object instanceof FamilySettingsNoFamilyViewModel) {
            return VIEW_TYPE_NO_FAMILY;
        } else if (object instanceof FamilySettingsInviteViewModel) {
            return VIEW_TYPE_INVITE_FAMILY;
        } else if (object instanceof SettingsHeader) {
            return VIEW_TYPE_HEADER;
        } else if (object instanceof SettingsPadding) {
            return VIEW_TYPE_PADDING;
        } else if (object instanceof SettingsDescription) {
            return VIEW_TYPE_DESCRIPTION;
        } else if (object instanceof Observable) {
            // The view model observable that createDataSource puts at position 0 lands here,
            // giving the profile row.
            return VIEW_TYPE_PROFILE;
        } else if (object.equals(SYMBOLIC_CONST_LOGOUT)) {
            // The constant is a plain Object, so equals is identity and only that one instance
            // matches.
            return VIEW_TYPE_LOGOUT;
        } else if (object instanceof Uri) {
            return VIEW_TYPE_URI;
        } else {
            throw new IllegalStateException("Unable to getItemViewType for " + object);
        }
    }

    //
    // Implementation
    //

    @SafeVarargs
    private static List<Object> createDataSource(Observable<SettingsViewModel> viewModelObservable, boolean showRateThisApp, List<Object>... lists) {
        // For lists [a, b], [], [c], [d] with the flag false the result is [stream, a, b, c, d,
        // header, notifications, help, messenger, logout], ten rows.
        List<Object> source = new ArrayList<>();

        source.add(viewModelObservable);

        for (List<Object> list : lists) {
            // Lists with no items add nothing, so an empty section leaves no gap.
            if (CollectionUtils.size(list) > 0) {
                source.addAll(list);
            }
        }

        // The same header instance on every rebuild keeps its stable id unchanged.
        source.add(ACTIONS_HEADER);

        source.add(Routing.NOTIFICATION_PREFERENCES);
        source.add(Routing.INTERCOM_HELP);
        source.add(Routing.INTERCOM_MESSENGER);
        // Rate this app is only listed when the view model asks for it; the logout row stays last
        // either way.
        if (showRateThisApp) source.add(Routing.RATE_THIS_APP);
        source.add(SYMBOLIC_CONST_LOGOUT);

        return source;
    }

}
