/*
 * Keeps a profile-settings view model alive in a retained fragment and runs the profile save
 * request whenever that view model signals a save. onCreate pushes the view model into a
 * BehaviorSubject, which both the parent (through the provider method) and this fragment's own
 * chains read. Each save trigger reads the current user once and uploads it as a multipart form.
 * The returned user, any error and the working flag are then handed back to the view model on the
 * main thread.
 */
package com.renlabex.families.android.fragment.settings;

import android.os.Bundle;

import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.model.User;
import com.renlabex.families.android.utility.Analytics;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.settings.ProfileSettingsViewModel;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

public final class ProfileSettingsWorkerFragment
        extends BaseRetainedFragment
        implements ProfileSettingsViewModel.Provider {
    /**
     * A BehaviorSubject replays its latest view model, so a subscriber that arrives after onCreate
     * still receives it.
     */
    private final BehaviorSubject<ProfileSettingsViewModel> viewModelSubject = BehaviorSubject.create();
    /**
     * Holds the save in flight so that a new trigger can cancel it before starting another.
     */
    private Subscription saveSubscription;

    // Fragment Lifecycle -------------------------- //

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is null on first creation. The view model must be emitted before
        // bindToViewModel so the switchMap has something to follow.
        viewModelSubject.onNext(ProfileSettingsViewModel.with(savedInstanceState));
        bindToViewModel();
    }

    // Parent Lifecycle --------------------- //

    @Override
    public Observable<ProfileSettingsViewModel> profileSettingsViewModelObservable() {
        return viewModelSubject;
    }

    // Work ---------------------- //

    private void bindToViewModel() {
        // switchMap follows only the save triggers of the most recent view model, dropping those
        // of any earlier one.
        viewModelSubject.switchMap(ProfileSettingsViewModel::saveTriggerObservable)
                        .compose(bindToLifecycle())
                        .subscribe(saveTrigger -> saveProfile());
    }

    private void saveProfile() {
        // Cancelling the previous save first means that after two quick triggers, only the second
        // request's outcome reaches the view model.
        RxUtils.unsubscribeIfNonNull(saveSubscription);
        // take(1) snapshots the user at trigger time, so later edits are not sent by this save.
        // The analytics event is logged only when a saved user comes back, not on error.
        saveSubscription = viewModelSubject.switchMap(ProfileSettingsViewModel::userObservable)
                                           .take(1)
                                           .map(User::new)
                                           .flatMap(this::saveUser)
                                           .compose(applyWorkingWhileSubscribed(updateWorking()))
                                           .doOnNext(user -> Analytics.trackEvent("edit_profile"))
                                           .subscribe(saveSuccess(), saveError());
    }

    /**
     * Sends the multipart update and emits only the user field of the response, on the default
     * network schedulers.
     */
    public Observable<User> saveUser(final User user) {
        return RestUtils.api()
                        .getUsers()
                        .update(createUserBody(user))
                        .map(response -> response.user)
                        .compose(applyDefaultNetworkSchedulers());
    }

    private Action1<User> saveSuccess() {
        return user -> {
            // If the subject has no value, the saved user is silently dropped; onCreate emits one
            // before any save can run.
            if (viewModelSubject.hasValue()) {
                viewModelSubject.getValue().setSavedUser(user.asEntity());
            }
        };
    }

    private Action1<Throwable> saveError() {
        // Errors and working-state changes go through viewModelObservable rather than getValue, so
        // they arrive on the main thread and stop after DESTROY.
        return t -> viewModelObservable().subscribe(viewModel -> viewModel.setError(t));
    }

    private Action1<Boolean> updateWorking() {
        return working -> viewModelObservable().subscribe(viewModel -> viewModel.setSaving(working));
    }

    private Observable<ProfileSettingsViewModel> viewModelObservable() {
        // take(1) delivers to a single view model and then completes, so each callback does not
        // leave a subscription open.
        return viewModelSubject.compose(bindUntilEvent(FragmentEvent.DESTROY))
                               .observeOn(AndroidSchedulers.mainThread())
                               .take(1);
    }

    // Helper Methods ---------------------------- //

    private static MultipartBody createUserBody(final User user) {
        // Only non-null fields become parts. For example, a user with just a first name yields a
        // single "user[first_name]" part.
        final MultipartBody.Builder builder = new MultipartBody.Builder();
        if (user.firstName != null) {
            builder.addFormDataPart("user[first_name]", user.firstName);
        }
        if (user.lastName != null) {
            builder.addFormDataPart("user[last_name]", user.lastName);
        }
        if (user.email != null) {
            builder.addFormDataPart("user[email]", user.email);
        }
        if (user.imageUrl != null) {
            // imageUrl is read as a local file path, and the file is sent as a JPEG part named
            // image.jpg.
            final File file = new File(user.imageUrl);
            final RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"),
                                                        file);
            builder.addFormDataPart("user[profile_image]", "image.jpg", body);
        }
        return builder.build();
    }
}
