/*
 * Holds the change-password dialog state as Rx subjects. The view pushes typed text in through the
 * setters and subscribes to derived streams for save enablement, toasts and dismissal. triggerSave
 * fires a trigger that changePasswordTriggerObservable turns into a single pair of current and new
 * passwords for whoever sends the request. That caller reports back through setWorking,
 * setSavedSuccess or setSavedFailure, which drive the working flag, the toasts and the dismissal.
 */
package com.renlabex.families.android.viewmodel.settings;

import android.os.Bundle;

import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.response.UserResponse;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.RetrofitUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public final class ChangePasswordSettingsViewModel
        extends BaseViewModelImpl {

    /**
     * Every input starts with a value, so combineLatest over these emits before any typing.
     * Because new and confirm start equal, save starts enabled while nothing is running.
     */
    private final BehaviorSubject<String> currentPasswordInputSubject = BehaviorSubject.create("");
    private final BehaviorSubject<String> newPasswordInputSubject = BehaviorSubject.create("");
    private final BehaviorSubject<String> confirmPasswordInputSubject = BehaviorSubject.create("");

    /**
     * True while a save request is running. Both the actions flag and the save flag are derived
     * from its inverse.
     */
    private final BehaviorSubject<Boolean> workingSubject = BehaviorSubject.create(false);

    /**
     * These PublishSubjects reach only current subscribers. A trigger or toast fired before the
     * view subscribes is lost.
     */
    private final PublishSubject<Void> changePasswordTriggerSubject = PublishSubject.create();
    private final PublishSubject<Void> dismissDialogTriggerSubject = PublishSubject.create();
    private final PublishSubject<CharSequence> toastMessageSubject = PublishSubject.create();

    @SuppressWarnings("unused")
    public interface Provider {
        Observable<ChangePasswordSettingsViewModel> changePasswordSettingsViewModelObservable();
    }

    public interface Subscriber {
        void onChangePasswordSettingsViewModelProvided(Observable<ChangePasswordSettingsViewModel> viewModelObservable);
    }

    /**
     * The bundle is ignored. Each call builds a new model with empty inputs.
     */
    public static ChangePasswordSettingsViewModel with(Bundle state) {
        return new ChangePasswordSettingsViewModel();
    }

    private ChangePasswordSettingsViewModel() {
    }

    public Observable<String> currentPasswordInputObservable() {
        return currentPasswordInputSubject;
    }

    public Observable<String> newPasswordInputObservable() {
        return newPasswordInputSubject;
    }

    public Observable<String> confirmPasswordInputObservable() {
        return confirmPasswordInputSubject;
    }

    public Observable<Void> dismissDialogObservable() {
        return dismissDialogTriggerSubject;
    }

    /**
     * Each trigger takes the latest current and new passwords, and take(1) ends that inner stream
     * after one pair, so later typing does not re-emit. The confirm field is not part of the pair;
     * the match is enforced only through saveEnabledObservable.
     */
    public Observable<Tuple2<String, String>> changePasswordTriggerObservable() {
        return changePasswordTriggerSubject
                .flatMap(new Func1<Void, Observable<Tuple2<String, String>>>() {
                    @Override
                    public Observable<Tuple2<String, String>> call(Void aVoid) {
                        return Observable.combineLatest(currentPasswordInputSubject,
                                newPasswordInputSubject,
                                new Func2<String, String, Tuple2<String, String>>() {
                                    @Override
                                    public Tuple2<String, String> call(String currentPassword,
                                                                       String newPassword) {
                                        return Tuple.create(currentPassword, newPassword);
                                    }
                                }).take(1);
                    }
                });
    }

    public Observable<? extends CharSequence> toastMessageObservable() {
        return toastMessageSubject;
    }

    public Observable<Boolean> actionsEnabledObservable() {
        return workingSubject.map(RxUtils.invertBoolean());
    }

    /**
     * Save is enabled only when no request is running and new equals confirm. For example, "abc"
     * and "abd" give false. distinctUntilChanged drops the repeated values that each keystroke
     * would otherwise re-emit.
     */
    public Observable<Boolean> saveEnabledObservable() {
        return Observable.combineLatest(
                actionsEnabledObservable(),
                Observable.combineLatest(
                        newPasswordInputSubject,
                        confirmPasswordInputSubject, new Func2<String, String, Boolean>() {
                            @Override
                            public Boolean call(String newPassword, String confirmPassword) {
                                return newPassword.equals(confirmPassword);
                            }
                        }), new Func2<Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean actionsEnabled, Boolean passwordMatches) {
                        return actionsEnabled && passwordMatches;
                    }
                })
                .distinctUntilChanged();
    }

    public void setCurrentPassword(CharSequence password) {
        // String.valueOf turns a null argument into the text "null" rather than throwing.
        currentPasswordInputSubject.onNext(String.valueOf(password));
    }

    @SuppressWarnings("unused")
    public void setNewPassword(CharSequence password) {
        newPasswordInputSubject.onNext(String.valueOf(password));
    }

    @SuppressWarnings("unused")
    public void setConfirmPassword(CharSequence password) {
        confirmPasswordInputSubject.onNext(String.valueOf(password));
    }

    /**
     * Shows the success text, then closes the dialog through the dismiss stream.
     */
    public void setSavedSuccess() {
        toastMessageSubject.onNext(FamiliesApp.getApp()
                .getResources().getString(R.string.change_password_success));

        triggerDismiss();
    }

    @SuppressWarnings("unused")
    public void setWorking(boolean working) {
        workingSubject.onNext(working);
    }

    @SuppressWarnings("unused")
    public void setSavedFailure(Throwable error) {

        // For an HTTP error, the first message in the parsed error body becomes the toast. If the
        // body cannot be parsed or holds no message, the error is logged and the code falls
        // through to the general text.
        if (error instanceof HttpException) {
            // try to extract message from error response
            try {
                UserResponse errorResponse = RetrofitUtils.unwrapError((HttpException) error, UserResponse.class);

                if (errorResponse != null && errorResponse.meta != null && CollectionUtils.size(errorResponse.meta.message) > 0) {
                    toastMessageSubject.onNext(errorResponse.meta.message.get(0));
                    return;
                }

                // if no message can be extracted, log it and fall back to the general message
                throw new RuntimeException(error);
            } catch (Exception ex) {
                // The deliberate throw above also lands here, so a body with no message is logged
                // before the general toast.
                Timber.e(ex, "Failed to unwrap error response");
            }
        }

        // Reached for non-HTTP errors and for HTTP errors whose body gave no usable message.
        toastMessageSubject.onNext(FamiliesApp.getApp()
                .getResources().getString(R.string.change_password_error_general));
    }

    public void triggerSave() {
        // null is the only value a Void subject can emit; it serves purely as the signal.
        changePasswordTriggerSubject.onNext(null);
    }

    public void triggerDismiss() {
        dismissDialogTriggerSubject.onNext(null);
    }

    /**
     * Nothing is stored, and with() ignores its bundle, so the inputs start empty again on
     * restore.
     */
    @SuppressWarnings("unused")
    public void save(Bundle state) {
        // no-op
    }
}
