/*
 * Holds the state of a create-account form as Rx subjects: the four text inputs, a consent flag, a
 * working flag and the photo view model. Setters push view input into the subjects. Derived
 * streams, such as the enabled state and the account request, are built from the subjects' latest
 * values on each subscription. A create request flows from triggerCreate through the trigger
 * subject, which snapshots the current inputs once into a Tuple5 for the subscriber to send.
 * Errors come back through setError and leave as toast text, and the disclaimer text gets tappable
 * spans that route to the terms and privacy pages through the inherited routing subject.
 */
package com.renlabex.families.android.viewmodel.onboard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.response.UserResponse;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple5;
import com.renlabex.families.android.utility.Analytics;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.RetrofitUtils;
import com.renlabex.families.android.utility.TypefaceUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.text.CustomTypefaceSpan;
import com.renlabex.families.android.view.text.TouchableSpan;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.profile.AddPhotoViewModel;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public final class CreateAccountViewModel extends BaseViewModelImpl implements AddPhotoViewModel.Provider {

    /**
     * Extra key for a pre-filled email; BundleBuilder writes it and the constructor reads it back
     * from the Intent.
     */
    private static final String ARG_EMAIL_SEED = "emailSeed";

    /**
     * Replays the single AddPhotoViewModel created in the constructor to every subscriber.
     */
    private final BehaviorSubject<AddPhotoViewModel> addPhotoViewModelSubject;

    private final BehaviorSubject<String> firstNameInputSubject;
    private final BehaviorSubject<String> lastNameInputSubject;
    private final BehaviorSubject<String> emailInputSubject;
    private final BehaviorSubject<String> passwordInputSubject;
    private final BehaviorSubject<Boolean> consentSubject;

    /**
     * Set by the caller through setWorking; inverted, it gates the actions, and as is, it drives
     * the progress view.
     */
    private final BehaviorSubject<Boolean> workingSubject;
    /**
     * A PublishSubject, so a trigger sent while nobody is subscribed is dropped rather than
     * replayed.
     */
    private final PublishSubject<Void> createTriggerSubject;
    private final PublishSubject<CharSequence> toastMessageSubject;

    public static CreateAccountViewModel with(Intent intent) {
        return new CreateAccountViewModel(intent);
    }

    private CreateAccountViewModel(Intent intent) {
        addPhotoViewModelSubject = BehaviorSubject.create(new AddPhotoViewModel());

        // A missing extra gives null, which becomes an empty string so every input subject starts
        // with a non-null value.
        String emailSeed = intent.getStringExtra(ARG_EMAIL_SEED);

        emailInputSubject = BehaviorSubject.create(emailSeed != null ? emailSeed : "");
        firstNameInputSubject = BehaviorSubject.create("");
        lastNameInputSubject = BehaviorSubject.create("");
        passwordInputSubject = BehaviorSubject.create("");
        consentSubject = BehaviorSubject.create(false);
        workingSubject = BehaviorSubject.create(false);
        createTriggerSubject = PublishSubject.create();
        toastMessageSubject = PublishSubject.create();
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

    public Observable<String> passwordInputObservable() {
        return passwordInputSubject;
    }

    public Observable<Boolean> consentObservable() {
        return consentSubject;
    }

    /**
     * Combines six streams that are all BehaviorSubjects underneath, so it emits at once on
     * subscribe. Names and email are trimmed before the emptiness check but the password is not,
     * so a password of three spaces counts as filled. Example: not working, consent true, names
     * "Ann" and "Lee", email " ", password "x" gives false because the trimmed email is empty.
     * distinctUntilChanged drops repeats from keystrokes that do not change the outcome.
     */
    public Observable<Boolean> createEnabledObservable() {
        return Observable.combineLatest(
                actionsEnabledObservable(),
                consentObservable(),
                firstNameInputObservable().map(String::trim).map(TextUtils::isEmpty),
                lastNameInputObservable().map(String::trim).map(TextUtils::isEmpty),
                emailInputObservable().map(String::trim).map(TextUtils::isEmpty),
                passwordInputObservable().map(TextUtils::isEmpty),
                (a, b, c, d, e, f) -> a && b && !c && !d && !e && !f)
                .distinctUntilChanged();
    }

    public Observable<Boolean> actionsEnabledObservable() {
        return workingSubject.map(RxUtils.invertBoolean());
    }

    public Observable<Boolean> createProgressVisible() {
        return workingSubject;
    }

    /**
     * Each trigger starts a combineLatest over the current values; because every source replays
     * its latest value, take(1) yields exactly one snapshot per trigger and then completes, so
     * later edits do not re-emit an earlier request.
     */
    public Observable<Tuple5<AddPhotoViewModel, String, String, String, String>> createAccountRequestedObservable() {
        return createTriggerSubject.flatMap((v -> Observable.combineLatest(
                addPhotoViewModelSubject,
                firstNameInputObservable(),
                lastNameInputObservable(),
                emailInputObservable(),
                passwordInputObservable(),
                Tuple::create)
                .take(1)));
    }

    public Observable<CharSequence> toastMessageObservable() {
        return toastMessageSubject;
    }

    // AddPhotoViewModel.Provider methods

    @Override
    public Observable<AddPhotoViewModel> addPhotoViewModelObservable() {
        return addPhotoViewModelSubject;
    }

    // Methods

    public void setFirstName(CharSequence firstName) {
        // String.valueOf on a null CharSequence stores the text "null", not an empty string.
        firstNameInputSubject.onNext(String.valueOf(firstName));
    }

    public void setLastName(CharSequence lastName) {
        lastNameInputSubject.onNext(String.valueOf(lastName));
    }

    public void setEmail(CharSequence email) {
        emailInputSubject.onNext(String.valueOf(email));
    }

    public void setPassword(CharSequence password) {
        passwordInputSubject.onNext(String.valueOf(password));
    }

    public void setConsent(boolean consent) {
        consentSubject.onNext(consent);
    }

    public void setWorking(boolean working) {
        workingSubject.onNext(working);
    }

    /**
     * HTTP errors try the server's first message from the response body. When the body cannot be
     * read as a UserResponse or carries no message, the catch shows a generic text with the status
     * code. Any other throwable shows the general error text.
     */
    public void setError(Throwable throwable) {
        if (throwable instanceof HttpException) {

            try {
                UserResponse userResponse = RetrofitUtils.unwrapError((HttpException) throwable, UserResponse.class);
                if (userResponse != null && userResponse.meta != null && CollectionUtils.size(userResponse.meta.message) > 0) {
                    toastMessageSubject.onNext(userResponse.meta.message.get(0));
                } else {
                    // Thrown only to fall into the catch below, so an empty message list shares
                    // the status-code text with unwrap failures.
                    throw new Exception();
                }

            } catch (Exception e) {
                toastMessageSubject.onNext(FamiliesApp.getApp().getString(R.string.create_account_error_http_other, ((HttpException) throwable).code()));
            }

        } else {
            toastMessageSubject.onNext(FamiliesApp.getApp().getString(R.string.create_account_error_general));
        }
    }

    public void triggerCreate() {
        Analytics.trackAction("create_account");
        // Emits a null Void; subscribers of createAccountRequestedObservable turn it into a
        // snapshot of the inputs.
        createTriggerSubject.onNext(null);
    }

    // BundleBuilder

    public static class BundleBuilder {

        private String email;

        public BundleBuilder email(String email) {
            this.email = email;
            return this;
        }

        /**
         * When email was never set, a null value is stored and the constructor falls back to an
         * empty email.
         */
        public Bundle build() {
            Bundle arguments = new Bundle();
            arguments.putString(ARG_EMAIL_SEED, email);
            return arguments;
        }
    }

    // T&C's text button

    private void openTermsOfUse() {
        Analytics.trackAction("create_account_t_and_cs");
        routingRequestedSubject.onNext(Tuple.create(Uri.parse("https://www.company.example/terms-of-use"), null));
    }

    private void openPrivacyPolicy() {
        Analytics.trackAction("create_account_privacy");
        routingRequestedSubject.onNext(Tuple.create(Uri.parse("https://www.company.example/privacy-policy"), null));
    }

    /**
     * Builds the disclaimer with tappable, bold spans on the phrases listed in the emphasis array.
     * Position in the array picks the action: entry 0 opens the terms of use, entry 1 opens the
     * privacy policy, and any later entry gets no span. Only the first occurrence of each phrase
     * in the text is marked.
     */
    public CharSequence termsAndPrivacyButtonText(Context context) {
        // When the tapped widget is a CompoundButton, its checked state is toggled.
        Action1<View> unsetToggled = view -> {
            if (view instanceof CompoundButton) {
                ((CompoundButton) view).toggle();
            }
        };

        final String terms = context.getString(R.string.create_account_disclaimer);
        final String[] emphasized = context.getResources().getStringArray(R.array.create_account_disclaimer_emphasis);

        SpannableString spannableString = new SpannableString(terms);

        @ColorInt int appAccent = ContextCompat.getColor(context, R.color.app_accent);
        @ColorInt int appAccentAlpha = ContextCompat.getColor(context, R.color.app_accent_alpha);

        for (int i = 0; i < emphasized.length; i++) {
            final String emphasis = emphasized[i];
            final int index = terms.indexOf(emphasis);

            // A phrase missing from the text is logged and skipped, and the other phrases are
            // still processed.
            if (index == -1) {
                // Unable to find this emphasis
                Timber.e("Failed to find emphasis (%s) for create account button", emphasis);
                continue;
            }

            TouchableSpan span = null;
            if (i == 0) {
                span = new TouchableSpan(appAccent, appAccentAlpha) {
                    @Override
                    public void onClick(View widget) {
                        openTermsOfUse();
                        unsetToggled.call(widget);
                    }
                };
            } else if (i == 1) {
                span = new TouchableSpan(appAccent, appAccentAlpha) {
                    @Override
                    public void onClick(View widget) {
                        openPrivacyPolicy();
                        unsetToggled.call(widget);
                    }
                };
            }

            // Both spans cover the same range with exclusive bounds, so text inserted at either
            // edge is not styled.
            if (span != null) {
                // Set the span
                spannableString.setSpan(span, index, index + emphasis.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Set Bold
                CustomTypefaceSpan boldTypefaceSpan = new CustomTypefaceSpan(TypefaceUtils.getTypeface("Roboto-Bold.ttf"));
                spannableString.setSpan(boldTypefaceSpan, index, index + emphasis.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannableString;
    }

    // Provider and Subscriber

    public interface Provider {

        Observable<CreateAccountViewModel> createAccountViewModelObservable();
    }

    public interface Subscriber {

        void onCreateAccountViewModelProvided(Observable<CreateAccountViewModel> observable);
    }
}
