/*
 * Builds the adapter lists for the children settings screen from the session's child list and
 * turns user actions into routing requests or an unlink dialog. One replayed, shared stream wraps
 * each child in a tuple with this view model and splits the children by their isAdmin flag into a
 * first and a second group. Both public list streams map from that shared stream. A fragment
 * manager must arrive through onFragmentManagerProvided before triggerUnlinkChild can show its
 * dialog; otherwise the call only logs an error.
 */
package com.renlabex.families.android.viewmodel.settings;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.R;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.fragment.settings.RemoveChildDialogFragment;
import com.renlabex.families.android.model.Child;
import com.renlabex.families.android.model.settings.SettingsHeader;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.settings.children.AddChildSettingsViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public final class ChildrenSettingsViewModelImpl extends BaseViewModelImpl
    implements ChildrenSettingsViewModel, FragmentManagerSubscriber {
    private static final String DELETE_DIALOG_TAG = "deleteChildDialog";
    private static final SettingsHeader MY_CHILDREN_HEADER =
        new SettingsHeader(R.string.settings_my_children_header_title);
    private static final SettingsHeader OTHER_CHILDREN_HEADER =
        new SettingsHeader(R.string.settings_other_children_header_title);

    /**
     * The saved state is ignored and each call yields a fresh instance, matching save, which
     * stores nothing.
     */
    public static ChildrenSettingsViewModelImpl with(Bundle savedState) {
        return new ChildrenSettingsViewModelImpl();
    }

    /**
     * BehaviorSubject keeps the latest fragment manager, so triggerUnlinkChild can read it
     * synchronously through hasValue and getValue.
     */
    private BehaviorSubject<FragmentManager> fragmentManagerSubject = BehaviorSubject.create();
    /**
     * PublishSubject: unlink requests reach only current subscribers, and a child triggered before
     * anyone subscribes is dropped.
     */
    private PublishSubject<Child> unlinkChildTriggerSubject = PublishSubject.create();

    /**
     * Add-child item: pairs this view model with the shared marker, so it has the same Tuple2
     * shape as the child rows, whose first element is also this view model.
     */
    private final Tuple2<ChildrenSettingsViewModelImpl, Object> ADD_CHILD_TUPLE =
        Tuple.create(this, SYMBOLIC_CONST_ADD_CHILD);

    /**
     * Session children with nulls dropped, each wrapped as (this, child) and split by isAdmin.
     * ReplayingShare keeps one upstream subscription for both list streams and replays the last
     * split to late subscribers.
     */
    private final Observable<Tuple2<Sequence<Tuple2<ChildrenSettingsViewModelImpl, Child>>, Sequence<Tuple2<ChildrenSettingsViewModelImpl, Child>>>>
        mineAndOthersChildrenObservable = Session.allChildrenObservable()
        .filter(RxUtils.nonNull())
        .map(list -> 
            Sequence.of(list)
                .map(child -> Tuple.create(this, child))
                .split(childTuple -> !childTuple.second.isAdmin)
        )
        .compose(ReplayingShare.instance());

    private ChildrenSettingsViewModelImpl() {}

    @Override
    public Observable<List> myChildrenAdapterSourcesObservable() {
        // Own-children list: the header, then the first group's tuples, then the add-child tuple.
        // Capacity is the group size plus the two fixed items, so three children give a list of
        // five. The header and add entry appear even when the group is empty.
        return mineAndOthersChildrenObservable.map(mineAndOthers -> {
            List components = new ArrayList(CollectionUtils.size(mineAndOthers.first) + 2);
            components.add(MY_CHILDREN_HEADER);
            components.addAll(mineAndOthers.first);
            components.add(ADD_CHILD_TUPLE);
            return components;
        });
    }

    @Override
    public Observable<List> otherChildrenAdapterSourcesObservable() {
        return mineAndOthersChildrenObservable.map(mineAndOthers -> {
            final int otherChildrenCount = CollectionUtils.size(mineAndOthers.second);
            // The other-children section, header included, is built only when the second group is
            // non-empty; an empty list hides it entirely. Two children give the header plus two
            // tuples, three items.
            if (otherChildrenCount > 0) {
                final List components = new ArrayList(otherChildrenCount + 1);
                components.add(OTHER_CHILDREN_HEADER);
                components.addAll(mineAndOthers.second);
                return components;
            } else {
                return Collections.emptyList();
            }
        });
    }

    @Override
    public Observable<Child> unlinkChildTriggerObservable() {
        return unlinkChildTriggerSubject;
    }

    @Override
    public void onFragmentManagerProvided(FragmentManager fragmentManager) {
        fragmentManagerSubject.onNext(fragmentManager);
    }

    public void save(Bundle savedState) {
        // NOOP
    }

    @Override
    public void triggerAddChild() {
        routingRequestedSubject.onNext(Tuple.create(Routing.ADD_CHILD, null));
    }

    @Override
    public void triggerEditChild(Child child) {
        // Editing reuses the ADD_CHILD route, but passes a view model built around the existing
        // child where adding passes null.
        routingRequestedSubject.onNext(
            Tuple.create(
                Routing.ADD_CHILD,
                new AddChildSettingsViewModel.Builder().child(child).build()
            )
        );
    }

    @Override
    public void triggerUnlinkChild(Child child) {
        // Without a fragment manager no dialog can be shown, so the child is not emitted either;
        // the request is dropped and only logged.
        if (fragmentManagerSubject.hasValue()) {
            // The child is emitted before the dialog is shown, so subscribers already hold it when
            // the dialog appears.
            unlinkChildTriggerSubject.onNext(child);
            RemoveChildDialogFragment.newInstance()
                                     .show(fragmentManagerSubject.getValue(), DELETE_DIALOG_TAG);
        } else {
            Timber.e("No fragment manager in ChildrenSettingsViewModel");
        }
    }
}
