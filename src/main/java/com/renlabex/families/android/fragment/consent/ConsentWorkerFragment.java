/*
 * Owns the ConsentViewModelImpl for the consent screen and runs its network work. The view model
 * is built in onCreate from the activity's intent and the saved state, rebuilt from each new
 * intent, written into saved state, and exposed through consentViewModelObservable. When the
 * current view model asks to accept an invitation for a new child, the invitation is accepted, the
 * user is reloaded, the Session is updated and the view model is told whether it worked.
 */
package com.renlabex.families.android.fragment.consent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.activity.BaseActivity;
import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.model.User;
import com.renlabex.families.android.model.entity.Child;
import com.renlabex.families.android.model.entity.Invitation;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.consent.ConsentViewModel;
import com.renlabex.families.android.viewmodel.consent.ConsentViewModelImpl;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

public final class ConsentWorkerFragment extends BaseRetainedFragment
        implements ConsentViewModel.Provider, BaseActivity.OnNewIntentSubscriber {

    /**
     * The callbacks below read its current value when they run, so a request started before
     * onNewIntent reports to the newer view model.
     */
    private final BehaviorSubject<ConsentViewModelImpl> viewModelSubject = BehaviorSubject.create();
    private final Action1<Boolean> updateWorking = working -> viewModelSubject.getValue().setWorking(working);
    private final Action1<User> acceptSuccess = user -> {
        Session.updateUser(user.asEntity());
        viewModelSubject.getValue().acceptSuccess(getContext());
    };
    private final Action1<Throwable> acceptFailure = e -> viewModelSubject.getValue().setAcceptFailure(getContext(), e);
    private Subscription workSubscription;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();
        // getActivity() may be null here, and then the view model is built with a null intent.
        Intent intent = activity != null ? activity.getIntent() : null;

        viewModelSubject.onNext(ConsentViewModelImpl.with(intent, savedInstanceState));

        // Must come after the first onNext, because the callbacks call getValue() on the subject.
        bindToViewModel();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewModelSubject.getValue().save(outState);
    }

    @Override public void onNewIntent(Intent intent) {
        // Passing null saved state builds the replacement from the new intent alone; every
        // subscriber then switches to it.
        viewModelSubject.onNext(ConsentViewModelImpl.with(intent, null));
    }

    /**
     * The cast exposes only the interface, and the subject replays the current view model to each
     * new subscriber.
     */
    @Override public Observable<ConsentViewModel> consentViewModelObservable() {
        return viewModelSubject.cast(ConsentViewModel.class);
    }

    private void bindToViewModel() {
        viewModelSubject.switchMap(ConsentViewModelImpl::acceptInvitationWithNewChildObservable)
                .compose(bindToLifecycle())
                .subscribe(inviteChild -> acceptInvitationWithNewChild(inviteChild.first, inviteChild.second));
    }

    private void acceptInvitationWithNewChild(Invitation invitation, Child child) {
        // Cancels any request still running, so only the latest accept is in flight.
        RxUtils.unsubscribeIfNonNull(workSubscription);

        // Accepts the invitation for the child's id, then fetches the current user with me(); that
        // user goes to acceptSuccess, and any error goes to acceptFailure. bindUntilEvent(DESTROY)
        // ends the request when the fragment is destroyed.
        workSubscription = RestUtils.api().getInvitations()
                .acceptGuardianInvitation(invitation.id(), child.renlabexId())
                .switchMap(v -> RestUtils.api().getUsers().me())
                .map(response -> response.user)
                .compose(applyDefaultNetworkSchedulers())
                .compose(applyWorkingWhileSubscribed(updateWorking))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(acceptSuccess, acceptFailure);
    }
}
