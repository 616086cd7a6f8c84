/*
 * Contract for the family invitation screen: title, toast and progress streams for the view plus
 * accept and decline actions, with Subscriber and Provider interfaces handing a stream of these
 * view models between components.
 */
package com.renlabex.families.android.viewmodel.consent;

import android.content.Context;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface InviteAcceptanceViewModel extends BaseViewModel {

    Observable<? extends CharSequence> titleObservable(Context context);

    Observable<? extends CharSequence> toastMessageObservable();

    Observable<Boolean> showIndeterminateObservable();

    void accept();

    void decline();

    interface Subscriber {

        void onInviteAcceptanceViewModelProvided(Observable<InviteAcceptanceViewModel> inviteAcceptanceViewModels);
    }

    interface Provider {

        Observable<InviteAcceptanceViewModel> inviteAcceptanceViewModelObservable();
    }

}
