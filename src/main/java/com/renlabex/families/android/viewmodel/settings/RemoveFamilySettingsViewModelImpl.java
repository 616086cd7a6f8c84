/*
 * Holds the state of the remove-family dialog and relays its actions; the removal itself is
 * performed by whoever subscribes to deleteUserTriggerObservable. That subscriber reports progress
 * through setDeleting and the outcome through setDeleteSuccess or setDeleteFailed. Those calls
 * feed the enabled, cancelable, dismiss and toast streams that the dialog observes.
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

public final class RemoveFamilySettingsViewModelImpl extends BaseViewModelImpl implements RemoveFamilySettingsViewModel {
    private final BehaviorSubject<User> userSubject = BehaviorSubject.create();
    /**
     * Starts false, so actions are enabled and the dialog is cancelable until setDeleting(true).
     */
    private final BehaviorSubject<Boolean> deletingSubject = BehaviorSubject.create(false);
    /**
     * PublishSubject: triggers fired before a subscriber exists are lost.
     */
    private final PublishSubject<Void> deleteUserTriggerSubject = PublishSubject.create();
    private final PublishSubject<Void> dismissDialogTriggerSubject = PublishSubject.create();
    private final PublishSubject<CharSequence> toastMessageSubject = PublishSubject.create();

    @Override
    public Observable<Boolean> actionsEnabledObservable() {
        return deletingSubject.map(RxUtils.invertBoolean());
    }

    @Override
    public Observable<Boolean> dialogCancelableObservable() {
        // The dialog can be cancelled exactly when actions are enabled, that is, while no deletion
        // is running.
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

    public Observable<User> deleteUserTriggerObservable() {
        // Each trigger emits the latest user once; if setUser has not been called yet, the
        // emission waits until it is. switchMap drops a lookup that is still waiting when a newer
        // trigger arrives.
        return deleteUserTriggerSubject.switchMap(v -> userSubject.take(1));
    }

    @Override
    public void triggerRemove() {
        deleteUserTriggerSubject.onNext(null);
    }

    @Override
    public void setUser(User user) {
        userSubject.onNext(user);
    }

    public void setDeleting(boolean deleting) {
        deletingSubject.onNext(deleting);
    }

    public void setDeleteSuccess(Context context) {
        toastMessageSubject.onNext(context.getString(R.string.settings_remove_family_success));
        // The toast is emitted first, then the dismiss trigger.
        dismissDialogTriggerSubject.onNext(null);
    }

    public void setDeleteFailed(Context context, Throwable throwable) {
        if (throwable instanceof HttpException) {
            final int code = ((HttpException) throwable).code();
            // Codes of 500 and above use the 5xx message, and 400 to 499 use the 4xx message, each
            // formatted with the code; 404 gives the 4xx text with 404. A code below 400 throws
            // IllegalArgumentException to the caller and no toast is emitted.
            if (code >= 500) {
                toastMessageSubject.onNext(context.getString(R.string.settings_remove_family_failed_http_5xx, code));
            } else if (code >= 400) {
                toastMessageSubject.onNext(context.getString(R.string.settings_remove_family_failed_http_4xx, code));
            } else {
                throw new IllegalArgumentException("Illegal http code " + code);
            }
        } else {
            // Any throwable that is not an HttpException gets the general failure message.
            toastMessageSubject.onNext(context.getString(R.string.settings_remove_family_failed_general));
        }
    }

    public void save(Bundle savedState) {
        // no op
    }

    public static RemoveFamilySettingsViewModelImpl with(Bundle savedState) {
        return new RemoveFamilySettingsViewModelImpl();
    }

    private RemoveFamilySettingsViewModelImpl() {}

}
