/*
 * Backs the profile settings screen. It seeds editable name, email and photo streams from the
 * session user and compares them with the latest session user to tell whether anything changed. It
 * also builds a partial User that holds only the changed fields. The view feeds text in through
 * the setters and fires the back, save, change-password and cancel-account triggers. Whoever
 * performs the save reports back through setSaving, setSavedUser and setError, which drive the
 * saving flag and the toast messages.
 */
package com.renlabex.families.android.viewmodel.settings;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.R;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.data.service.user.ActiveUserPreview;
import com.renlabex.families.android.model.entity.User;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.Analytics;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.profile.AddPhotoViewModel;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class ProfileSettingsViewModel
        extends BaseViewModelImpl {

    private final BehaviorSubject<AddPhotoViewModel> addPhotoViewModelSubject;
    private final BehaviorSubject<String> firstNameInputSubject;
    private final BehaviorSubject<String> lastNameInputSubject;
    private final BehaviorSubject<String> emailInputSubject;

    private final BehaviorSubject<Boolean> savingSubject;

    private final PublishSubject<Void> backTriggerSubject;
    private final PublishSubject<Void> saveTriggerSubject;
    private final PublishSubject<Void> changePasswordTriggerSubject;
    private final PublishSubject<CharSequence> toastMessageSubject;

    @SuppressWarnings("unused")
    public interface Provider {
        Observable<ProfileSettingsViewModel> profileSettingsViewModelObservable();
    }

    public interface Subscriber {
        void onProfileSettingsViewModelProvided(Observable<ProfileSettingsViewModel> viewModelObservable);
    }

    public static ProfileSettingsViewModel with(Bundle state) {
        return new ProfileSettingsViewModel();
    }

    /**
     * Reads Session.user() and its profile medium at construction, so both must be present. The
     * photo model starts with the current image URL, which makes the initial comparison equal.
     */
    private ProfileSettingsViewModel() {
        final AddPhotoViewModel viewModel = new AddPhotoViewModel();
        final ActiveUserPreview user = Session.user();
        viewModel.setImageUri(Uri.parse(user.getProfileMedium().getImageUrl()));
        this.addPhotoViewModelSubject = BehaviorSubject.create(viewModel);

        this.firstNameInputSubject = BehaviorSubject.create(user.getFirstName());
        this.lastNameInputSubject = BehaviorSubject.create(user.getLastName());
        this.emailInputSubject = BehaviorSubject.create(user.getEmail());

        this.savingSubject = BehaviorSubject.create(false);

        this.backTriggerSubject = PublishSubject.create();
        this.saveTriggerSubject = PublishSubject.create();
        this.changePasswordTriggerSubject = PublishSubject.create();
        this.toastMessageSubject = PublishSubject.create();
    }

    public Observable<Boolean> actionsEnabledObservable() {
        return savingSubject.map(RxUtils.invertBoolean());
    }

    /**
     * Save needs both a difference from the stored user and no save in progress.
     */
    public Observable<Boolean> saveEnabledObservable() {
        return Observable.combineLatest(changedObservable(),
                actionsEnabledObservable(),
                (changed, actionsEnabled) -> changed && actionsEnabled);
    }

    public Observable<Boolean> actionIndeterminateVisibleObservable() {
        return savingSubject;
    }

    /**
     * Compares the inputs with the latest non-null session user. If all four values match, the
     * result is inverted to false, meaning unchanged. switchMap follows whichever photo model is
     * current. For example, a stored first name of Ann with input Ann and the rest unchanged gives
     * false. Names use TextUtils.equals, which accepts nulls, while the image compares the stored
     * URL string with imageUri.toString().
     */
    private Observable<Boolean> changedObservable() {
        return Observable.combineLatest(Session.userObservable().filter(RxUtils.nonNull()),
                addPhotoViewModelSubject.switchMap(AddPhotoViewModel::imageUriObservable),
                firstNameInputSubject,
                lastNameInputSubject,
                emailInputSubject,
                (user, imageUri, firstName, lastName, email) -> TextUtils.equals(user.getFirstName(), firstName)
                        && TextUtils.equals(user.getLastName(), lastName)
                        && TextUtils.equals(user.getEmail(), email)
                        && user.getProfileMedium().getImageUrl().equals(imageUri.toString()))
                .map(RxUtils.invertBoolean());
    }

    public Observable<Void> backTriggerObservable() {
        return backTriggerSubject;
    }

    public Observable<AddPhotoViewModel> addPhotoViewModelObservable() {
        return addPhotoViewModelSubject;
    }

    public Observable<String> firstNameInputObservable() {
        return firstNameInputSubject;
    }

    public Observable<String> lastNameInputObservable() {
        return lastNameInputSubject;
    }

    public Observable<String> emailInputObservable() {
        return emailInputSubject;
    }

    public Observable<Void> saveTriggerObservable() {
        return saveTriggerSubject;
    }

    public Observable<Void> changePasswordTriggerObservable() {
        return changePasswordTriggerSubject;
    }

    /**
     * Emits a User with the session id and only the differing fields; unchanged ones are null. For
     * example, editing only the last name to Lee gives null first name, email and image, and a
     * last name of Lee. A changed image is sent as imageUri.getPath(), not the full Uri string.
     */
    public Observable<User> userObservable() {
        return Observable.combineLatest(Session.userObservable().filter(RxUtils.nonNull()),
                addPhotoViewModelSubject.switchMap(AddPhotoViewModel::imageUriObservable),
                firstNameInputSubject,
                lastNameInputSubject,
                emailInputSubject,
                (user, imageUri, firstName, lastName, email) -> User.builder()
                        .setId(user.userDescriptor().id())
                        .setImageUrl(user.getProfileMedium().getImageUrl().equals(imageUri.toString()) ? null : imageUri.getPath())
                        .setFirstName(TextUtils.equals(user.getFirstName(), firstName) ? null : firstName)
                        .setLastName(TextUtils.equals(user.getLastName(), lastName) ? null : lastName)
                        .setEmail(TextUtils.equals(user.getEmail(), email) ? null : email)
                        .build());
    }

    public Observable<CharSequence> toastMessageObservable() {
        return toastMessageSubject;
    }

    public void setFirstName(CharSequence firstName) {
        // Input is trimmed before it is stored, so adding or removing spaces at either end alone
        // never counts as a change.
        firstNameInputSubject.onNext(String.valueOf(firstName).trim());
    }

    public void setLastName(CharSequence lastName) {
        lastNameInputSubject.onNext(String.valueOf(lastName).trim());
    }

    public void setEmail(CharSequence email) {
        emailInputSubject.onNext(String.valueOf(email).trim());
    }

    public void setSaving(boolean saving) {
        savingSubject.onNext(saving);
    }

    /**
     * Stores the returned user in the session first, then shows the success toast.
     */
    public void setSavedUser(User user) {
        Session.updateUser(user);

        toastMessageSubject.onNext(FamiliesApp.getApp()
                .getString(R.string.profile_settings_save_success));
    }

    /**
     * HTTP codes of 500 and above, and codes from 400 to 499, each map to their own message with
     * the code formatted in. For example, 503 uses the 5xx text. An HTTP code below 400 throws
     * instead of showing a toast. Non-HTTP errors get the general message.
     */
    public void setError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            int code = httpException.code();

            if (code >= 500) {
                toastMessageSubject.onNext(FamiliesApp.getApp()
                        .getString(R.string.profile_settings_save_error_http_5xx, code));
            } else if (code >= 400) {
                toastMessageSubject.onNext(FamiliesApp.getApp()
                        .getString(R.string.profile_settings_save_error_http_4xx, code));
            } else {
                throw new IllegalStateException("code == " + code, throwable); // not expected
            }
        } else {
            toastMessageSubject.onNext(FamiliesApp.getApp()
                    .getString(R.string.profile_settings_save_error_general));
        }
    }

    public void triggerBack() {
        backTriggerSubject.onNext(null);
    }

    public void triggerSave() {
        saveTriggerSubject.onNext(null);
    }

    public void triggerChangePassword() {
        changePasswordTriggerSubject.onNext(null);
    }

    /**
     * Records the analytics action, then emits the account URL with a null second element on the
     * inherited routing subject.
     */
    public void triggerCancelAccount() {
        Analytics.trackAction("profile_settings_cancel_account");
        routingRequestedSubject.onNext(Tuple.create(Uri.parse("https://app.example/users/account"), null));
    }

    /**
     * Nothing is saved; with() rebuilds the state from the session user instead.
     */
    @SuppressWarnings("unused")
    public void save(Bundle state) {
        // no-op
    }
}
