/*
 * Contract for the invite-someone screen: title, list adapter sources, busy and enabled flags,
 * invite and back triggers, and toast messages. Provider supplies the view model as an observable,
 * and Subscriber receives one.
 */
package com.renlabex.families.android.viewmodel.invite;

import android.content.Context;

import java.util.List;

import rx.Observable;

public interface InviteSomeoneViewModel {

    @SuppressWarnings("TypeMayBeWeakened")
    public interface Provider {
        Observable<InviteSomeoneViewModel> inviteSomeoneViewModelObservable();
    }

    @SuppressWarnings("TypeMayBeWeakened")
    public interface Subscriber {
        void onInviteSomeoneViewModelProvided(Observable<InviteSomeoneViewModel> viewModelObservable);
    }

    Observable<? extends CharSequence> titleObservable(Context context);

    Observable<List> adapterSourcesObservable();

    Observable<Boolean> actionsEnabledObservable();

    Observable<Boolean> showIndeterminateObservable();

    Observable<Boolean> sendEnabledObservable();
    void triggerInvite();

    /**
     * Emits Void, so only the fact that the event happened matters.
     */
    Observable<Void> backTriggerObservable();
    void triggerBack();

    Observable<? extends CharSequence> toastMessageObservable();

}
