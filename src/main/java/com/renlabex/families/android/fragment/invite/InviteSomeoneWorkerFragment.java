/*
 * Holds the invite-someone view model in a retained fragment and performs the invite network
 * request. onCreate builds the model from the activity intent and saved state, then publishes it
 * through a BehaviorSubject that other fragments read via inviteSomeoneViewModelObservable. Each
 * invite trigger from the model starts an invitation request followed by a refresh of the session
 * user. Busy state, success and failure are reported back to the current model.
 */
package com.renlabex.families.android.fragment.invite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.model.request.invite.InvitationCreateBody;
import com.renlabex.families.android.model.tuple.Tuple4;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.invite.InviteSomeoneViewModel;
import com.renlabex.families.android.viewmodel.invite.InviteSomeoneViewModelImpl;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.Collection;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

public final class InviteSomeoneWorkerFragment extends BaseRetainedFragment implements InviteSomeoneViewModel.Provider {

    private final BehaviorSubject<InviteSomeoneViewModelImpl> viewModelSubject = BehaviorSubject.create();

    /**
     * These three actions read the subject's current value, so they rely on onCreate having
     * emitted a model first.
     */
    private final Action1<Boolean> inviteWorking = busy -> viewModelSubject.getValue().setInviting(busy);

    private final Action1<Void> inviteSuccess = __ -> viewModelSubject.getValue().setInviteSuccess(getContext());

    private final Action1<Throwable> inviteFailure = error ->
            viewModelSubject.getValue().setInviteFailure(error, getContext());

    /**
     * At most one invite runs at a time through this subscription.
     */
    private Subscription workSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        // The intent is required to build the model, so a missing activity fails immediately.
        if (activity == null) throw new IllegalStateException("Activity is null in fragment onCreate");
        Intent intent = activity.getIntent();
        viewModelSubject.onNext(InviteSomeoneViewModelImpl.with(intent, savedInstanceState, lifecycle()));
        bindToViewModel();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Safe to dereference after onCreate, since the subject always holds a model by then.
        viewModelSubject.getValue().save(outState);
    }

    @Override
    public Observable<InviteSomeoneViewModel> inviteSomeoneViewModelObservable() {
        return viewModelSubject.cast(InviteSomeoneViewModel.class);
    }

    private void bindToViewModel() {

        // switchMap listens only to the latest model's triggers.
        Observable<Tuple4<String, String, ? extends Collection<String>, ? extends Collection<String>>> triggerObservable =
                viewModelSubject.switchMap(InviteSomeoneViewModelImpl::inviteTriggerObservable);

        // Tuple order is email, message, viewer child ids, then admin child ids.
        triggerObservable.compose(bindToLifecycle()).subscribe(tuple ->
                triggerInvite(tuple.first, tuple.second, tuple.third, tuple.fourth));
    }

    private void triggerInvite(String name, String email, Collection<String> stories, Collection<String> accessTypes) {

        // A new trigger cancels any in-flight invite, so only the newest request reports back.
        RxUtils.unsubscribeIfNonNull(workSubscription);

        // The refresh maps to a null Void, so inviteSuccess runs once the refresh finishes or
        // fails; inviteWorking is passed to applyWorkingWhileSubscribed, and the request survives
        // view recreation but is dropped when the fragment is destroyed.
        workSubscription = RestUtils.api().getInvitations()
                .invite(new InvitationCreateBody(name, email, stories, accessTypes))
                // Refresh the session user after inviting; a failed refresh doesn't fail the invite
                .flatMap(__ -> RestUtils.api().getUsers().me().map(response -> response.user)
                        .map(com.renlabex.families.android.model.User::asEntity)
                        .compose(this.applyDefaultNetworkSchedulers())
                        .doOnNext(Session::updateUser)
                        .map(userEntity -> (Void) null)
                        .onErrorReturn(e -> null))
                .compose(applyDefaultNetworkSchedulers())
                .compose(applyWorkingWhileSubscribed(inviteWorking))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(inviteSuccess, inviteFailure);
    }
}
