/*
 * Sends an invitation resend when the view model's trigger emits a user. It reports progress,
 * success and failure back into that model. onCreate creates the model from saved state, pushes it
 * into a BehaviorSubject and then subscribes to the trigger. resendInvitation keeps at most one
 * request in workSubscription, cancelling the previous one on each trigger and on destroy. The
 * callbacks look up the model from the subject when they fire.
 */
package com.renlabex.families.android.fragment.settings;

import android.os.Bundle;

import com.renlabex.families.android.api.Users;
import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.model.User;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.settings.ResendInvitationSettingsViewModel;
import com.renlabex.families.android.viewmodel.settings.ResendInvitationSettingsViewModelImpl;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

public final class ResendInvitationSettingsWorkerFragment extends BaseRetainedFragment implements
        ResendInvitationSettingsViewModel.Provider {
    /**
     * Holds the model from onCreate onward; every action below dereferences it.
     */
    private final BehaviorSubject<ResendInvitationSettingsViewModelImpl> viewModelSubject = BehaviorSubject.create();

    /**
     * Mirrors whether the request is running into the model's resending flag.
     */
    private final Action1<Boolean> updateWorking = working -> viewModelSubject.getValue().setResending(working);
    /**
     * The response body carries nothing and is ignored.
     */
    private final Action1<Void> resendSuccess = ignored -> viewModelSubject.getValue().setResendSuccess(getContext());
    private final Action1<Throwable> resendFailure = error -> viewModelSubject.getValue().setResendFailure(getContext(), error);

    /**
     * The in-flight resend, null until the first trigger.
     */
    private Subscription workSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModelSubject.onNext(ResendInvitationSettingsViewModelImpl.with(savedInstanceState));
        // Ordered after onNext so the trigger binding starts with a model.
        bindToViewModel();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewModelSubject.getValue().save(outState);
    }

    @Override
    public void onDestroy() {
        // Cancels a pending resend so its callbacks do not run against a destroyed fragment.
        RxUtils.unsubscribeIfNonNull(workSubscription);
        super.onDestroy();
    }

    @Override
    public Observable<ResendInvitationSettingsViewModel> resendInvitationSettingsViewModelObservable() {
        return viewModelSubject.cast(ResendInvitationSettingsViewModel.class);
    }

    private void bindToViewModel() {
        // switchMap listens only to the current model's trigger.
        viewModelSubject
                .switchMap(ResendInvitationSettingsViewModelImpl::resendInvitationTriggerObservable)
                .compose(bindToLifecycle())
                .subscribe(this::resendInvitation);
    }

    private void resendInvitation(User user) {
        // A repeated trigger cancels the earlier request, so only the latest result is reported.
        RxUtils.unsubscribeIfNonNull(workSubscription);

        // Network and result handling run on the schedulers from applyDefaultNetworkSchedulers.
        // updateWorking is passed to applyWorkingWhileSubscribed to drive the resending flag.
        workSubscription = RestUtils.create(Users.class)
                .resendInvitation(user.id)
                .compose(applyDefaultNetworkSchedulers())
                .compose(applyWorkingWhileSubscribed(updateWorking))
                .subscribe(resendSuccess, resendFailure);
    }
}
