/*
 * Builds the family section of the settings screen as a reactive adapter source. The section shows
 * only when a session child is an admin. While it shows, the session user becomes one row view
 * model per family member reachable through an admin child, held in a behaviour subject. The
 * adapter source wraps those rows with a header and an invite row, and shows an empty-state row
 * instead when none exist. The fragment manager and the remove and resend dialog view models
 * arrive through subscriber callbacks and are kept in behaviour subjects, which row view models
 * read when a menu item is tapped.
 */
package com.renlabex.families.android.viewmodel.settings.family;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.R;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.model.Child;
import com.renlabex.families.android.model.User;
import com.renlabex.families.android.model.settings.SettingsHeader;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.settings.RemoveFamilySettingsViewModel;
import com.renlabex.families.android.viewmodel.settings.ResendInvitationSettingsViewModel;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class FamilySettingsViewModelImpl extends BaseViewModelImpl
        implements FamilySettingsViewModel,
                RemoveFamilySettingsViewModel.Subscriber,
                ResendInvitationSettingsViewModel.Subscriber {

    private static final SettingsHeader HEADER = new SettingsHeader(R.string.settings_family_header_title);
    /**
     * These marker rows are per instance, so routingRequestedObservable can merge their routing
     * requests into this view model's own stream.
     */
    private final FamilySettingsNoFamilyViewModel NO_FAMILY = new FamilySettingsNoFamilyViewModelImpl();
    private final FamilySettingsInviteViewModel INVITE_FAMILY = new FamilySettingsInviteViewModelImpl();
    /**
     * Starts with an empty list, so the adapter source emits a header, empty-state and invite
     * layout at once, before the session user arrives.
     */
    private final BehaviorSubject<List<FamilySettingsUserViewModelImpl>> userViewModelsSubject = BehaviorSubject
            .create(Collections.emptyList());

    public static FamilySettingsViewModelImpl with(Bundle state, Observable<FragmentEvent> lifecycle) {
        return new FamilySettingsViewModelImpl(lifecycle);
    }

    private final BehaviorSubject<FragmentManager> fragmentManagerSubject = BehaviorSubject.create();
    private final Observable<Boolean> showSectionObservable =
            Session.allChildrenObservable()
                    .map(cs -> Sequence.of(cs).filter(c -> c.isAdmin).isEmpty())
                    .map(RxUtils.invertBoolean())
                    .compose(ReplayingShare.instance());
    private final Observable<FragmentEvent> lifecycle;

    private FamilySettingsViewModelImpl(Observable<FragmentEvent> lifecycle) {
        this.lifecycle = lifecycle;
        // All field initializers have run before this call, so the subjects and
        // showSectionObservable it uses are already set.
        bindToSession();
    }

    @Override public Observable<Tuple2<Uri, Bundle>> routingRequestedObservable() {
        // Row view models' routing requests reach the view only through this merge.
        return Observable.merge(super.routingRequestedObservable(),
                NO_FAMILY.routingRequestedObservable(),
                INVITE_FAMILY.routingRequestedObservable());
    }

    @Override
    public Observable<List> adapterSourcesObservable() {
        return showSectionObservable
                .switchMap(show -> {
                    if (show) {
                        return userViewModelsSubject
                                .map(vms -> {
                                    int size = CollectionUtils.size(vms);
                                    // Capacity covers the header, the invite row and at least one
                                    // middle row; for example, 3 users give 5 entries, and 0 users
                                    // give 3 with NO_FAMILY in the middle.
                                    List ts = new ArrayList<>(Math.max(size, 1) + 2);
                                    ts.add(HEADER);
                                    if (size != 0) {
                                        ts.addAll(vms);
                                    } else {
                                        ts.add(NO_FAMILY);
                                    }
                                    ts.add(INVITE_FAMILY);
                                    return ts;
                                });
                    } else {
                        return Observable.just(Collections.emptyList());
                    }
                });
    }

    @Override public Observable<? extends CharSequence> toastMessageObservable() {
        // switchMap follows only the latest dialog view model, so toasts from a replaced one stop
        // flowing.
        return Observable.merge(removeFamilySettingsViewModelSubject
                .switchMap(RemoveFamilySettingsViewModel::toastMessageObservable),
                resendInvitationSettingsViewModelSubject
                        .switchMap(ResendInvitationSettingsViewModel::toastMessageObservable));
    }

    // Subscriber implementations

    @Override public void onFragmentManagerProvided(FragmentManager fragmentManager) {
        // A behaviour subject keeps the latest manager, so a menu tap made later still receives
        // it.
        fragmentManagerSubject.onNext(fragmentManager);
    }

    private final BehaviorSubject<RemoveFamilySettingsViewModel> removeFamilySettingsViewModelSubject = BehaviorSubject
            .create();

    @Override public void onRemoveFamilySettingsViewModelProvided(Observable<RemoveFamilySettingsViewModel> observable) {
        // Forwarding stops at the fragment's DESTROY event; the subject keeps the last view model
        // for row taps.
        observable.compose(RxLifecycle.bindUntilEvent(lifecycle, FragmentEvent.DESTROY))
                .subscribe(removeFamilySettingsViewModelSubject::onNext);
    }

    private final BehaviorSubject<ResendInvitationSettingsViewModel> resendInvitationSettingsViewModelSubject = BehaviorSubject
            .create();

    @Override public void onResendInvitationSettingsViewModelProvided(Observable<ResendInvitationSettingsViewModel> observable) {
        observable.compose(RxLifecycle.bindUntilEvent(lifecycle, FragmentEvent.DESTROY))
                .subscribe(resendInvitationSettingsViewModelSubject::onNext);
    }

    // Package

    public void save(Bundle state) {
    }

    Observable<FragmentManager> fragmentManagerObservable() {
        // Returned subjects replay their latest value, which triggerMenuItem relies on when it
        // combines them.
        return fragmentManagerSubject;
    }

    Observable<RemoveFamilySettingsViewModel> removeFamilySettingsViewModelObservable() {
        return removeFamilySettingsViewModelSubject;
    }

    Observable<ResendInvitationSettingsViewModel> resendInvitationSettingsViewModelObservable() {
        return resendInvitationSettingsViewModelSubject;
    }

    // Private

    private void bindToSession() {
        showSectionObservable
                .switchMap(b -> b ? Session.userObservable() : Observable.never())
                .filter(RxUtils.nonNull())
                .map(u -> {
                    if (u.family != null && u.children != null) {
                        List<FamilySettingsUserViewModelImpl> vms = new ArrayList<>();

                        // For each user
                        for (User user : u.family) {

                            // Find the common admin child
                            for (Child child : u.children) {
                                // A member qualifies if any admin child lists their id; break adds
                                // each member at most once. For example, family [A, B] with an
                                // admin child {A} and a non-admin child {B} yields only A.
                                if (child.isAdmin && child.familyIds != null && child.familyIds.contains(user.id)) {
                                    vms.add(new FamilySettingsUserViewModelImpl(this, user));
                                    break;
                                }
                            }
                        }

                        return vms;
                    } else {
                        // A missing family or children list gives no rows, which the adapter
                        // renders as the NO_FAMILY entry.
                        return Collections.<FamilySettingsUserViewModelImpl>emptyList();
                    }
                })
                .compose(RxLifecycle.bindUntilEvent(lifecycle, FragmentEvent.DESTROY))
                .subscribe(userViewModelsSubject::onNext);
    }
}
