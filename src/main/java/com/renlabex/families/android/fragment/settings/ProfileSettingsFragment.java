/*
 * Profile settings screen. It receives a ProfileSettingsViewModel stream and binds the name and
 * email inputs to it. It also enables or disables a group of controls, hands the photo sub-model
 * to AddPhotoView, shows toasts, and routes change-password and cancel-account clicks to the
 * model. An RxPermissions instance is made in onAttach and passed to the photo view. Every
 * activity result is forwarded to that view as well.
 */
package com.renlabex.families.android.fragment.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseFragment;
import com.renlabex.families.android.view.profile.AddPhotoView;
import com.renlabex.families.android.viewmodel.settings.ProfileSettingsViewModel;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ProfileSettingsFragment extends BaseFragment implements ProfileSettingsViewModel.Subscriber {

    private final BehaviorSubject<ProfileSettingsViewModel> viewModelSubject = BehaviorSubject.create();
    /**
     * onAttach runs before onViewCreated, so the subscription made there gets this instance
     * replayed at once.
     */
    private final BehaviorSubject<RxPermissions> rxPermissionsSubject = BehaviorSubject.create();

    /**
     * The group holds the photo view, the three inputs with their layouts, and change password.
     * Cancel account is left out and stays enabled whatever the model says.
     */
    @BindViews({
            R.id.add_photo,
            R.id.first_name,
            R.id.first_name_input_layout,
            R.id.last_name,
            R.id.last_name_input_layout,
            R.id.email,
            R.id.email_input_layout,
            R.id.change_password}) List<View> actions;
    @BindView(R.id.add_photo) AddPhotoView addPhoto;
    @BindView(R.id.cancel_account) View cancelAccount;
    @BindView(R.id.change_password) View changePassword;
    @BindView(R.id.email) TextView email;
    @BindView(R.id.first_name) TextView firstName;
    @BindView(R.id.last_name) TextView lastName;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        rxPermissionsSubject.onNext(new RxPermissions(activity));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateAndBind(inflater, container, R.layout.fragment_profile_settings);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The photo view gets this fragment here, and the permissions object just below.
        // onActivityResult then passes each result on to it.
        addPhoto.setFragment(this);
        rxPermissionsSubject.compose(bindToLifecycle()).subscribe(addPhoto::setRxPermissions);
        bindToViewModel();
        bindToInput();
        bindToActions();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        addPhoto.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onProfileSettingsViewModelProvided(Observable<ProfileSettingsViewModel> viewModelObservable) {
        // Unlike the password dialog, which binds until DESTROY, this subscription uses
        // bindToLifecycle.
        viewModelObservable.compose(bindToLifecycle())
                .subscribe(viewModelSubject::onNext);
    }

    private void bindToViewModel() {
        viewModelSubject
                .switchMap(ProfileSettingsViewModel::actionsEnabledObservable)
                .compose(bindToLifecycle())
                .subscribe(enabled -> Observable.from(actions).subscribe(action -> action.setEnabled(enabled)));
        viewModelSubject
                .compose(bindToLifecycle())
                .map(ProfileSettingsViewModel::addPhotoViewModelObservable)
                .subscribe(addPhoto::onAddPhotoViewModelProvided);
        viewModelSubject
                .switchMap(ProfileSettingsViewModel::toastMessageObservable)
                .compose(bindToLifecycle())
                .map(text -> Toast.makeText(getContext(), text, Toast.LENGTH_LONG))
                .subscribe(Toast::show);
    }

    private void bindToInput() {
        bindInput(viewModelSubject, firstName,
                ProfileSettingsViewModel::firstNameInputObservable,
                ProfileSettingsViewModel::setFirstName);
        bindInput(viewModelSubject, lastName,
                ProfileSettingsViewModel::lastNameInputObservable,
                ProfileSettingsViewModel::setLastName);
        bindInput(viewModelSubject, email,
                ProfileSettingsViewModel::emailInputObservable,
                ProfileSettingsViewModel::setEmail);
    }

    private void bindToActions() {
        // withLatestFrom drops clicks made before the first model arrives.
        RxView.clicks(changePassword).withLatestFrom(viewModelSubject, (a, b) -> b)
                .compose(bindToLifecycle())
                .subscribe(ProfileSettingsViewModel::triggerChangePassword);
        RxView.clicks(cancelAccount).withLatestFrom(viewModelSubject, (a, b) -> b)
                .compose(bindToLifecycle())
                .subscribe(ProfileSettingsViewModel::triggerCancelAccount);
    }
}
