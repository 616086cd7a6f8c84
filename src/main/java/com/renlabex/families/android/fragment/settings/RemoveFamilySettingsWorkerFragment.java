/*
 * Carries out a family removal when the view model's delete trigger emits a user. deleteFamily
 * sends a delete for that user's id, then fetches the current user, stores it in the Session and
 * reports success. It reports progress and failure through the same view model. The three actions
 * read the model from the subject when they run, not when they were created. One request is
 * tracked in workSubscription and is cancelled on a new trigger or on destroy.
 */
package com.renlabex.families.android.fragment.settings;

import android.os.Bundle;

import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.api.Users;
import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.model.User;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.settings.RemoveFamilySettingsViewModel;
import com.renlabex.families.android.viewmodel.settings.RemoveFamilySettingsViewModelImpl;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

public final class RemoveFamilySettingsWorkerFragment extends BaseRetainedFragment implements
        RemoveFamilySettingsViewModel.Provider {
    /**
     * Filled in onCreate; the actions below assume it already holds a model.
     */
    private final BehaviorSubject<RemoveFamilySettingsViewModelImpl> viewModelSubject = BehaviorSubject.create();

    /**
     * Mirrors the request's running state into the model's deleting flag.
     */
    private final Action1<Boolean> updateWorking = working -> viewModelSubject.getValue().setDeleting(working);
    private final Action1<Throwable> deleteFailure = error -> viewModelSubject.getValue().setDeleteFailed(getContext(), error);
    /**
     * Stores the freshly fetched user before telling the model, so the session reflects the
     * removal when success is shown.
     */
    private final Action1<User> deleteSuccess = user -> {
        Session.updateUser(user.asEntity());
        viewModelSubject.getValue().setDeleteSuccess(getContext());
    };

    /**
     * The single in-flight request, or null before the first trigger.
     */
    private Subscription workSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModelSubject.onNext(RemoveFamilySettingsViewModelImpl.with(savedInstanceState));
        // Must follow the onNext above so the trigger binding sees a model immediately.
        bindToViewModel();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewModelSubject.getValue().save(outState);
    }

    @Override
    public void onDestroy() {
        // Cancels any outstanding request so its callbacks do not touch the model after destroy.
        RxUtils.unsubscribeIfNonNull(workSubscription);
        super.onDestroy();
    }

    @Override
    public Observable<RemoveFamilySettingsViewModel> removeFamilySettingsViewModelObservable() {
        return viewModelSubject.cast(RemoveFamilySettingsViewModel.class);
    }

    private void bindToViewModel() {
        // switchMap follows only the current model's trigger; each emitted user starts a delete.
        viewModelSubject
                .switchMap(RemoveFamilySettingsViewModelImpl::deleteUserTriggerObservable)
                .compose(bindToLifecycle())
                .subscribe(this::deleteFamily);
    }

    private void deleteFamily(User user) {
        // A new trigger cancels the request still in flight, so only the latest delete reports
        // back.
        RxUtils.unsubscribeIfNonNull(workSubscription);

        // The delete response is discarded. switchMap then fetches the current user through the
        // client from createRenlabex, and map unwraps it. A failure at either step goes to
        // deleteFailure. updateWorking is handed to applyWorkingWhileSubscribed to drive the
        // deleting flag.
        workSubscription = RestUtils.create(Users.class)
                .delete(user.id)
                .switchMap(ignored -> RestUtils.createRenlabex(Users.class).me())
                .map(meResponse -> meResponse.user)
                .compose(applyDefaultNetworkSchedulers())
                .compose(applyWorkingWhileSubscribed(updateWorking))
                .subscribe(deleteSuccess, deleteFailure);
    }
}
