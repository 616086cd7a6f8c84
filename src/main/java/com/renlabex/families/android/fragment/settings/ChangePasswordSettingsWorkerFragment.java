/*
 * Retained worker that owns the change-password view model, restored from saved state in onCreate.
 * When the model triggers a change, it posts the current password and the new one, sent twice as
 * password and confirmation, to the authenticated users endpoint. Working state, success and
 * failure are written straight back into the model. A new trigger first cancels any request still
 * running.
 */
package com.renlabex.families.android.fragment.settings;

import android.os.Bundle;

import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.model.response.UserResponse;
import com.renlabex.families.android.utility.Analytics;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.settings.ChangePasswordSettingsViewModel;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

public final class ChangePasswordSettingsWorkerFragment extends BaseRetainedFragment
        implements ChangePasswordSettingsViewModel.Provider {

    private final BehaviorSubject<ChangePasswordSettingsViewModel> viewModelSubject = BehaviorSubject.create();

    private Subscription workSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModelSubject.onNext(ChangePasswordSettingsViewModel.with(savedInstanceState));
        bindToViewModel();
    }

    @Override
    public Observable<ChangePasswordSettingsViewModel> changePasswordSettingsViewModelObservable() {
        return viewModelSubject;
    }

    private void bindToViewModel() {
        // The tuple carries the current password first and the new password second.
        viewModelSubject
                .switchMap(ChangePasswordSettingsViewModel::changePasswordTriggerObservable)
                .compose(bindToLifecycle())
                .subscribe(tuple -> changePassword(tuple.first, tuple.second));
    }

    private void changePassword(String currentPassword, String newPassword) {
        RxUtils.unsubscribeIfNonNull(workSubscription);
        // The request is kept in workSubscription for cancellation and also ends with the
        // fragment's lifecycle. The analytics event sits in doOnNext, so it fires only for a
        // successful response, just before changeSuccess runs.
        workSubscription = RestUtils.api()
                .getUsers()
                .changePassword(createPasswordBody(currentPassword, newPassword))
                .compose(applyDefaultNetworkSchedulers())
                .compose(applyWorkingWhileSubscribed(updateWorking()))
                .compose(bindToLifecycle())
                .doOnNext(user -> Analytics.trackEvent("change_password"))
                .subscribe(changeSuccess(), changeFailure());
    }

    private Action1<Boolean> updateWorking() {
        return working -> viewModel().setWorking(working);
    }

    private Action1<UserResponse> changeSuccess() {
        return response -> viewModel().setSavedSuccess();
    }

    private Action1<Throwable> changeFailure() {
        return error -> viewModel().setSavedFailure(error);
    }

    private ChangePasswordSettingsViewModel viewModel() {
        // Reads the subject's current value synchronously. This relies on onCreate having seeded
        // the subject; before that it would be null.
        return viewModelSubject.getValue();
    }

    private static MultipartBody createPasswordBody(String currentPassword, String newPassword) {
        // The confirmation field repeats newPassword, so the two values sent always match.
        return new MultipartBody.Builder()
                .addFormDataPart("user[current_password]", currentPassword)
                .addFormDataPart("user[password]", newPassword)
                .addFormDataPart("user[password_confirmation]", newPassword)
                .build();
    }
}
