/*
 * Keeps the state of the resend-invitation dialog and turns each resend trigger into the current
 * user for whoever performs the resend. That subscriber reports back through setResending and then
 * setResendSuccess or setResendFailure, which drive the enabled, dismiss and toast streams. The
 * user BehaviorSubject also drives the dialog text, so the text updates whenever setUser is
 * called.
 */
package com.renlabex.families.android.viewmodel.settings;

import android.content.Context;
import android.os.Bundle;

import com.renlabex.families.android.R;
import com.renlabex.families.android.model.User;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class ResendInvitationSettingsViewModelImpl extends BaseViewModelImpl
    implements ResendInvitationSettingsViewModel {
    private final BehaviorSubject<User> userSubject = BehaviorSubject.create();
    /**
     * Starts false, so buttons are enabled and the dialog is cancelable until setResending(true).
     */
    private final BehaviorSubject<Boolean> resendingSubject = BehaviorSubject.create(false);
    private final PublishSubject<Void> resendInvitationTriggerSubject = PublishSubject.create();
    private final PublishSubject<Void> dismissDialogTriggerSubject = PublishSubject.create();
    private final PublishSubject<CharSequence> toastMessageSubject = PublishSubject.create();

    public Observable<User> resendInvitationTriggerObservable() {
        // Emits the current user once per trigger, waiting for setUser if no user is set yet; a
        // newer trigger replaces one still waiting.
        return resendInvitationTriggerSubject.switchMap(v -> userSubject.take(1));
    }

    @Override
    public Observable<? extends CharSequence> descriptionObservable(Context context) {
        // Emits a new message for every user set, with the user's email inserted into the string
        // resource; the context is captured by the lambda and used on each emission.
        return userSubject
            .map(user -> user.email)
            .map(email -> context.getString(R.string.settings_resend_invite_dialog_message, email));
    }

    @Override
    public Observable<Boolean> actionsEnabledObservable() {
        return resendingSubject.map(RxUtils.invertBoolean());
    }

    @Override
    public Observable<Boolean> dialogCancelableObservable() {
        // Cancelable exactly while no resend is in flight.
        return actionsEnabledObservable();
    }

    @Override
    public Observable<Void> dismissDialogTriggerObservable() {
        return dismissDialogTriggerSubject;
    }

    @Override
    public Observable<? extends CharSequence> toastMessageObservable() {
        return toastMessageSubject;
    }

    @Override
    public void setUser(User user) {
        userSubject.onNext(user);
    }

    @Override
    public void triggerResend() {
        resendInvitationTriggerSubject.onNext(null);
    }

    public void save(Bundle savedState) {
        // no op
    }

    public static ResendInvitationSettingsViewModelImpl with(Bundle savedState) {
        return new ResendInvitationSettingsViewModelImpl();
    }

    public void setResending(boolean resending) {
        resendingSubject.onNext(resending);
    }

    /**
     * Success emits the toast message, then dismisses the dialog.
     */
    public void setResendSuccess(Context context) {
        toastMessageSubject.onNext(context.getString(R.string.settings_resend_invite_success));
        dismissDialogTriggerSubject.onNext(null);
    }

    public void setResendFailure(Context context, Throwable throwable) {
        if (throwable instanceof HttpException) {
            int code = ((HttpException) throwable).code();
            // Codes of 500 and up and codes from 400 to 499 pick different messages, each
            // formatted with the code; 503 gives the 5xx text. Below 400, an
            // IllegalArgumentException reaches the caller and no toast is emitted.
            if (code >= 500) {
                toastMessageSubject.onNext(context.getString(R.string.settings_resend_invite_failed_http_5xx, code));
            } else if (code >= 400) {
                toastMessageSubject.onNext(context.getString(R.string.settings_resend_invite_failed_http_4xx, code));
            } else {
                throw new IllegalArgumentException("Unexpected http code " + code);
            }
        } else {
            // Any other throwable gets the general failure message.
            toastMessageSubject.onNext(context.getString(R.string.settings_resend_invite_failed_general));
        }
    }

    private ResendInvitationSettingsViewModelImpl() {}


}
