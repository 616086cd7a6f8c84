/*
 * Contract for the resend-invitation dialog: streams for enabled actions, cancelability,
 * dismissal, toast text and a description built with a Context, plus setUser to choose the invited
 * user and triggerResend to request the resend. Subscriber and Provider hand it around as an
 * Observable.
 */
package com.renlabex.families.android.viewmodel.settings;

import android.content.Context;

import com.renlabex.families.android.model.User;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface ResendInvitationSettingsViewModel extends BaseViewModel {
    interface Subscriber {
        void onResendInvitationSettingsViewModelProvided(Observable<ResendInvitationSettingsViewModel> observable);
    }

    interface Provider {
        Observable<ResendInvitationSettingsViewModel> resendInvitationSettingsViewModelObservable();
    }

    Observable<Boolean> actionsEnabledObservable();

    Observable<Boolean> dialogCancelableObservable();

    Observable<Void> dismissDialogTriggerObservable();

    Observable<? extends CharSequence> descriptionObservable(Context context);

    Observable<? extends CharSequence> toastMessageObservable();

    void setUser(User user);

    void triggerResend();
}
