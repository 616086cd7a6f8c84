/*
 * Holds login screen state in Rx subjects: the view pushes text and button presses in, and a
 * worker reads login requests out and reports progress and errors back. Email and password live in
 * BehaviorSubjects that start empty, so each login trigger snapshots their latest values. The
 * working flag drives both the progress indicator and, inverted, whether actions are enabled.
 * Errors become toast strings chosen by HTTP status class, and forgot-password posts a routing
 * request to a fixed web page.
 */
package com.renlabex.families.android.viewmodel.login;

import android.net.Uri;
import android.os.Bundle;

import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.Analytics;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public final class LoginViewModelImpl extends BaseViewModelImpl implements LoginViewModelWorker {
    /**
     * Builds a fresh instance whose inputs start empty and whose working flag starts false.
     */
    public static LoginViewModelImpl with(Bundle bundle) {
        return new LoginViewModelImpl();
    }

    /**
     * Behavior subjects replay their latest value, so a view that subscribes late still shows the
     * typed text, and a login snapshot can read it at once.
     */
    private final BehaviorSubject<String> emailInputSubject = BehaviorSubject.create("");
    private final BehaviorSubject<String> passwordInputSubject = BehaviorSubject.create("");
    private final BehaviorSubject<Boolean> workingSubject = BehaviorSubject.create(false);
    /**
     * Publish subjects carry one-off events: a login press, toast or back request sent while
     * nobody subscribes is dropped, not replayed.
     */
    private final PublishSubject<Void> loginTriggerSubject = PublishSubject.create();
    private final PublishSubject<CharSequence> toastMessageSubject = PublishSubject.create();
    private final PublishSubject<Void> backSubject = PublishSubject.create();

    @Override public Observable<String> emailInputObservable() {
        return emailInputSubject;
    }

    @Override public Observable<String> passwordInputObservable() {
        return passwordInputSubject;
    }

    @Override public Observable<Boolean> actionsEnabledObservable() {
        // Starts true because working starts false; setWorking(true) disables actions and shows
        // progress at the same moment.
        return workingSubject.map(RxUtils.invertBoolean());
    }

    @Override public Observable<Boolean> loginProgressVisible() {
        return workingSubject;
    }

    @Override public Observable<Tuple2<String, String>> loginRequestedObservable() {
        // Each trigger opens a combineLatest of the two input subjects and takes its first pair;
        // both replay their current value, so the pair is the text at press time. For example,
        // email "a@b" and password "pw" give one tuple ("a@b", "pw") per press, and later typing
        // does not re-emit.
        return loginTriggerSubject.flatMap(v -> Observable.combineLatest(
                emailInputObservable(), passwordInputObservable(), Tuple::create).take(1));
    }

    @Override public Observable<CharSequence> toastMessageObservable() {
        return toastMessageSubject;
    }

    @Override public Observable<Void> backObservable() {
        return backSubject;
    }

    private LoginViewModelImpl() {
    }

    @Override public void setEmail(CharSequence email) {
        // String.valueOf turns a null CharSequence into the text "null", not an empty string.
        emailInputSubject.onNext(String.valueOf(email));
    }

    @Override public void setPassword(CharSequence password) {
        passwordInputSubject.onNext(String.valueOf(password));
    }

    @Override public void back() {
        backSubject.onNext(null);
    }

    @Override public void setWorking(boolean working) {
        workingSubject.onNext(working);
    }

    /**
     * Does nothing when error is false; a null tr with error true takes the non-HTTP branch.
     */
    @Override public void setError(boolean error, Throwable tr) {
        if (error) {
            if (tr instanceof HttpException) {
                int code = ((HttpException) tr).code();
                // A status of 500 or more picks the server message and 400 to 499 the client
                // message, each formatted with the code, e.g. 503 or 404.
                if (code >= 500) {
                    toastMessageSubject.onNext(FamiliesApp.getApp().getString(
                            R.string.login_error_http_5xx, code));
                } else if (code >= 400) {
                    toastMessageSubject.onNext(FamiliesApp.getApp().getString(
                            R.string.login_error_http_4xx, code));
                } else {
                    // An HttpException below 400 is rethrown as IllegalStateException wrapping the
                    // cause, so no toast is posted.
                    throw new IllegalStateException("code == " + code, tr);
                }
            } else {
                // Only non-HTTP failures are logged here before the general message is posted.
                Timber.e(tr, "Something went wrong trying to sign in");
                toastMessageSubject.onNext(FamiliesApp.getApp().getString(R.string.login_error_general));
            }
        }
    }

    @Override public void login(boolean fromImeDone) {
        Analytics.trackAction("login_login", Analytics.param("from_ime_done", fromImeDone));
        // Records the action first, then fires the trigger that loginRequestedObservable turns
        // into an email and password pair.
        loginTriggerSubject.onNext(null);
    }

    @Override public void forgotPassword() {
        Analytics.trackAction("login_forgot_password");
        // Requests routing to a fixed password-reset web page; the tuple's second slot, a view
        // model, is null.
        routingRequestedSubject.onNext(Tuple.create(Uri.parse("https://app.example-service.example/users/password/new"), null));
    }
}
