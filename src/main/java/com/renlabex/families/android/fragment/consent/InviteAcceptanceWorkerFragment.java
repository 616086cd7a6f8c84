/*
 * Owns the InviteAcceptanceViewModelImpl for the invitation screen and performs the accept and
 * decline requests it asks for. The view model is built in onCreate from the activity's intent and
 * saved state, replaced on each new intent, saved with the fragment's state, and exposed through
 * inviteAcceptanceViewModelObservable. Each request changes the invitation, reloads the current
 * user, stores it in the Session, and then reports success or failure to whichever view model is
 * current at that moment. Accept and decline share one workSubscription, so starting either one
 * cancels the other if it is still running.
 */
package com.renlabex.families.android.fragment.consent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.activity.BaseActivity;
import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.model.Invitation;
import com.renlabex.families.android.model.User;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.consent.InviteAcceptanceViewModel;
import com.renlabex.families.android.viewmodel.consent.InviteAcceptanceViewModelImpl;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

public final class InviteAcceptanceWorkerFragment extends BaseRetainedFragment
        implements InviteAcceptanceViewModel.Provider, BaseActivity.OnNewIntentSubscriber {

    /**
     * The callbacks read getValue() when they fire, so results reach the view model that is
     * current then, not the one that started the request.
     */
    private final BehaviorSubject<InviteAcceptanceViewModelImpl> viewModelSubject = BehaviorSubject.create();
    private final Action1<Boolean> updateWorking = working -> viewModelSubject.getValue().setWorking(working);
    private final Action1<User> acceptSuccess = user -> {
        Session.updateUser(user.asEntity());
        viewModelSubject.getValue().acceptSuccess(getContext());
    };
    private final Action1<Throwable> acceptFailure = e -> viewModelSubject.getValue().setAcceptFailure(getContext(), e);
    /**
     * Stores the reloaded user in the Session before telling the view model the decline succeeded.
     */
    private final Action1<User> declineSuccess = user -> {
        Session.updateUser(user.asEntity());
        viewModelSubject.getValue().declineSuccess(getContext());
    };
    private final Action1<Throwable> declineFailure = e -> viewModelSubject.getValue().setDeclineFailure(getContext(), e);
    private Subscription workSubscription;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();
        // With no activity attached, the view model is built from a null intent.
        Intent intent = activity != null ? activity.getIntent() : null;
        viewModelSubject.onNext(InviteAcceptanceViewModelImpl.with(intent, savedInstanceState));

        // Runs after the first onNext, so getValue() in the callbacks always has a view model to
        // return.
        bindToViewModel();
    }

    @Override public void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        viewModelSubject.getValue().save(out);
    }

    @Override public void onNewIntent(Intent intent) {
        // Null saved state means the replacement is built from the new intent only.
        viewModelSubject.onNext(InviteAcceptanceViewModelImpl.with(intent, null));
    }

    @Override public Observable<InviteAcceptanceViewModel> inviteAcceptanceViewModelObservable() {
        return viewModelSubject.cast(InviteAcceptanceViewModel.class);
    }

    private void bindToViewModel() {
        // switchMap re-subscribes to the new view model's requests after onNewIntent and stops
        // listening to the old one.
        viewModelSubject.switchMap(InviteAcceptanceViewModelImpl::acceptObservable)
                .compose(bindToLifecycle())
                .subscribe(this::accept);

        viewModelSubject.switchMap(InviteAcceptanceViewModelImpl::declineObservable)
                .compose(bindToLifecycle())
                .subscribe(this::decline);
    }

    private void accept(Invitation invite) {
        // Ends any accept or decline still running before a new request starts.
        RxUtils.unsubscribeIfNonNull(workSubscription);

        // Accepts the family invitation by id, then fetches the user with me();
        // bindUntilEvent(DESTROY) ends the request when the fragment is destroyed.
        workSubscription = RestUtils.api().getInvitations()
                .acceptFamilyInvitation(invite.id)
                .switchMap(v -> RestUtils.api().getUsers().me())
                .map(response -> response.user)
                .compose(applyDefaultNetworkSchedulers())
                .compose(applyWorkingWhileSubscribed(updateWorking))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(acceptSuccess, acceptFailure);
    }

    private void decline(Invitation invite) {
        RxUtils.unsubscribeIfNonNull(workSubscription);

        // Same chain as accept, but it declines the invitation and reports to declineSuccess or
        // declineFailure.
        workSubscription = RestUtils.api().getInvitations()
                .declineInvitation(invite.id)
                .switchMap(v -> RestUtils.api().getUsers().me())
                .map(response -> response.user)
                .compose(applyDefaultNetworkSchedulers())
                .compose(applyWorkingWhileSubscribed(updateWorking))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(declineSuccess, declineFailure);
    }
}
