/*
 * Hosts the profile settings screen and its change password flow. Two worker fragments provide
 * view models; onAttachFragment copies each provider's emissions into a BehaviorSubject, and
 * subscriber fragments and the toolbar receive that subject directly. bindToViewModel turns back,
 * routing and change password triggers from the current profile view model into a back press, a
 * route or a dialog. Each forwarding subscription ends on destroy, and a newly attached provider
 * replaces the earlier one.
 */
package com.renlabex.families.android.activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.settings.ChangePasswordDialogFragment;
import com.renlabex.families.android.fragment.settings.ChangePasswordSettingsWorkerFragment;
import com.renlabex.families.android.fragment.settings.ProfileSettingsWorkerFragment;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.settings.ChangePasswordSettingsViewModel;
import com.renlabex.families.android.viewmodel.settings.ProfileSettingsViewModel;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Subscription;
import rx.subjects.BehaviorSubject;

public final class ProfileSettingsActivity extends ToolbarActivity {

    /**
     * Holds the latest profile view model and replays it to subscribers that arrive later.
     */
    private final BehaviorSubject<ProfileSettingsViewModel> viewModelSubject = BehaviorSubject.create();
    /**
     * Kept so that a provider attaching again can cancel the forwarding from the one before.
     */
    private Subscription viewModelSubscription;

    private final BehaviorSubject<ChangePasswordSettingsViewModel> changePasswordViewModelSubject = BehaviorSubject.create();
    private Subscription changePasswordViewModelSubscription;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_settings);

        loadView();
        loadWorkers();
        bindToViewModel();
    }

    @Override public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        if (fragment instanceof ProfileSettingsViewModel.Provider) {
            // Cancelling first stops two providers from pushing into the same subject at once.
            RxUtils.unsubscribeIfNonNull(viewModelSubscription);
            // Only onNext is forwarded, so completion or an error of the provider stream never
            // ends the subject.
            viewModelSubscription = ((ProfileSettingsViewModel.Provider) fragment).profileSettingsViewModelObservable()
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(viewModelSubject::onNext);
        }

        if (fragment instanceof ProfileSettingsViewModel.Subscriber) {
            ((ProfileSettingsViewModel.Subscriber) fragment).onProfileSettingsViewModelProvided(viewModelSubject);
        }

        // Same replace-then-forward handling as the profile provider, for the change password view
        // model.
        if (fragment instanceof ChangePasswordSettingsViewModel.Provider) {
            RxUtils.unsubscribeIfNonNull(changePasswordViewModelSubscription);
            changePasswordViewModelSubscription = ((ChangePasswordSettingsViewModel.Provider) fragment).changePasswordSettingsViewModelObservable()
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(changePasswordViewModelSubject::onNext);
        }

        if(fragment instanceof ChangePasswordSettingsViewModel.Subscriber){
             ((ChangePasswordSettingsViewModel.Subscriber) fragment)
                     .onChangePasswordSettingsViewModelProvided(changePasswordViewModelSubject);
        }
    }

    @Override protected String getScreenName() {
        return "profile_settings";
    }

    private void loadView() {
        // The custom toolbar root must implement ProfileSettingsViewModel.Subscriber, or the cast
        // below throws.
        setCustomToolbarLayout(R.layout.action_bar_profile_settings);
        ((ProfileSettingsViewModel.Subscriber) getCustomToolbarLayout()).onProfileSettingsViewModelProvided(viewModelSubject);
    }

    private void loadWorkers() {
        // The profile worker is added before the change password worker.
        addWorkerFragment(ProfileSettingsWorkerFragment.class);
        addWorkerFragment(ChangePasswordSettingsWorkerFragment.class);
    }

    private void bindToViewModel() {
        //Handle Back Press
        viewModelSubject.switchMap(ProfileSettingsViewModel::backTriggerObservable)
                .compose(bindToLifecycle())
                .subscribe(v -> onBackPressed());

        //Routing request observable -> route
        viewModelSubject.switchMap(BaseViewModel::routingRequestedObservable)
                .compose(bindToLifecycle())
                .subscribe(tuple -> Routing.route(this, (Uri) tuple.first, (Bundle) tuple.second));

        //Change Password trigger -> show dialog
        viewModelSubject.switchMap(ProfileSettingsViewModel::changePasswordTriggerObservable)
                .compose(bindToLifecycle())
                .subscribe(v -> ChangePasswordDialogFragment.newInstance().show(getSupportFragmentManager(), "changePasswordDialog"));
    }

}
