/*
 * Declares the login screen contract: streams the view renders (input text, enabled state,
 * progress, toast text, back events) and the calls the view makes to feed input and trigger
 * actions. Provider and Subscriber let a component hand over or receive the view model as an
 * Observable.
 */
package com.renlabex.families.android.viewmodel.login;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface LoginViewModel extends BaseViewModel {
    interface Provider {
        Observable<LoginViewModel> loginViewModelObservable();
    }

    interface Subscriber {
        void onLoginViewModelProvided(Observable<LoginViewModel> loginViewModelObservable);
    }

    Observable<Boolean> actionsEnabledObservable();
    Observable<Void> backObservable();

    Observable<String> emailInputObservable();
    Observable<String> passwordInputObservable();

    Observable<Boolean> loginProgressVisible();
    Observable<CharSequence> toastMessageObservable();

    void setEmail(CharSequence email);
    void setPassword(CharSequence password);

    void back();
    void login(boolean fromImeDone);
    void forgotPassword();
}
