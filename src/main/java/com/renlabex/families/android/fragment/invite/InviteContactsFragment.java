/*
 * Shows a contact picker for inviting someone, with access gated on the READ_CONTACTS permission.
 * onCreateView inflates and binds the layout, then loadState builds an InviteContacts model from
 * saved state or the activity's intent extras, hands it to the search and list views, and
 * subscribes to its invite and permission-state streams. The permission state decides which of the
 * two containers is visible; an unknown state starts a runtime request whose answer is fed back
 * into the model. A picked contact either finishes the activity with its email as the result or
 * routes to the invite-someone screen with the contact's name and email.
 */
package com.renlabex.families.android.fragment.invite;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseFragment;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.view.invite.contacts.InviteContactsRecyclerView;
import com.renlabex.families.android.view.invite.contacts.InviteContactsSearchView;
import com.renlabex.families.android.viewmodel.InviteContacts;
import com.renlabex.families.android.viewmodel.invite.InviteSomeoneViewModelImpl;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.Observable;
import rx.observables.ConnectableObservable;

public final class InviteContactsFragment extends BaseFragment {

    @BindView(R.id.contacts_container) View contactsContainer;
    @BindView(R.id.permissions_container) View permissionsContainer;
    @BindView(R.id.recycler_view) InviteContactsRecyclerView recyclerView;
    @BindView(R.id.search_view) InviteContactsSearchView searchView;

    /**
     * Set inside loadState during onCreateView; null before that, so onSaveInstanceState and the
     * grant button check it.
     */
    private InviteContacts inviteContacts;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle sis) {

        // toBlocking().first() runs the whole chain synchronously, so binding and model loading
        // finish before the view is returned; binding must come before loadState because the model
        // is handed to searchView and recyclerView.
        return Observable.just(inflater)
                .map(layoutInflater -> layoutInflater.inflate(R.layout.fragment_invite_contacts, container, false))
                .doOnNext(view -> ButterKnife.bind(this, view))
                .compose(loadState(sis))
                .toBlocking()
                .first();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (inviteContacts != null) inviteContacts.save(outState);
    }

    private Observable.Transformer<View, View> loadState(Bundle sis) {
        return view -> view.flatMap(it -> {

            // Prefer the saved state, falling back to the launching intent's extras
            Observable.just(Objects.firstNonNull(new Bundle[]{sis, requireActivity().getIntent().getExtras()}))
                    .map(InviteContacts::with)
                    .doOnNext(viewModel -> this.inviteContacts = viewModel)
                    .doOnNext(searchView::onInviteContactsLoaded)
                    .doOnNext(recyclerView::onInviteContactsLoaded)
                    .doOnNext(this::observeInvites)
                    .subscribe(this::observePermissions);

            // The view is emitted unchanged; the model loading above runs only as a side effect of
            // this flatMap.
            return Observable.just(it);
        });
    }

    /**
     * Every contact the model emits is handled here until the lifecycle binding ends.
     */
    private void observeInvites(InviteContacts inviteContacts) {
        inviteContacts.getInviteContactObservable()
                .compose(bindToLifecycle())
                .subscribe(contact -> {

                    // In result mode the caller gets the chosen email and this activity finishes;
                    // no routing happens.
                    if (inviteContacts.isForResult) {
                        Activity it = requireActivity();
                        Intent result = new Intent().putExtras(InviteContacts.Result.save(contact.email));
                        it.setResult(Activity.RESULT_OK, result);
                        it.finish();
                    } else {
                        // A null name or email becomes an empty string, so the builder is never
                        // given null.
                        Routing.route(getContext(), Routing.INVITE_SOMEONE, new InviteSomeoneViewModelImpl.Builder()
                                .fromContacts(true)
                                .name(Objects.firstNonNull(new String[]{contact.displayName, ""}))
                                .email(Objects.firstNonNull(new String[]{contact.email, ""}))
                                .build());
                    }
                });
    }

    private void observePermissions(InviteContacts inviteContacts) {

        // publish shares one upstream subscription among the three filtered branches, and nothing
        // flows until connect, so each branch sees every state including the first.
        ConnectableObservable<Integer> observable = inviteContacts.getPermissionsStateObservable()
                .compose(bindToLifecycle())
                .publish();

        // PERMISSIONS_UNKNOWN: not yet requested, PERMISSIONS_GRANTED: granted,
        // PERMISSIONS_DENIED: denied
        observable
                .filter(it -> it == InviteContacts.PERMISSIONS_UNKNOWN)
                .subscribe(__ -> requestContactPermissions(inviteContacts));

        // Granted shows the contacts list and hides the permission prompt; denied below does the
        // reverse.
        observable
                .filter(it -> it == InviteContacts.PERMISSIONS_GRANTED)
                .doOnNext(__ -> permissionsContainer.setVisibility(View.GONE))
                .subscribe(__ -> contactsContainer.setVisibility(View.VISIBLE));

        observable
                .filter(it -> it == InviteContacts.PERMISSIONS_DENIED)
                .doOnNext(__ -> contactsContainer.setVisibility(View.GONE))
                .subscribe(__ -> permissionsContainer.setVisibility(View.VISIBLE));

        // Connected only after all three subscribers are attached, so none misses an early
        // emission.
        observable.connect();
    }

    private void requestContactPermissions(InviteContacts inviteContacts) {
        // The granted flag is pushed back into the model as 1 for true and 2 for false, which
        // comes back through observePermissions; the request is dropped if the fragment is
        // destroyed first.
        new RxPermissions(getActivity())
                .request(Manifest.permission.READ_CONTACTS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .map(isGranted -> isGranted ? 1 : 2)
                .subscribe(inviteContacts.getPermissionsStateObserver()::onNext);
    }

    @OnClick(R.id.grant_contacts_permission)
    public void onGrantContactsClicked() {
        // Clicks before the model exists are ignored.
        if (inviteContacts != null) requestContactPermissions(inviteContacts);
    }
}
