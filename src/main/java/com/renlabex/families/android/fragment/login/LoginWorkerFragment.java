/*
 * Runs the password login for the login screen: it owns the LoginViewModelWorker, listens for its
 * login requests, makes the network calls and reports results back. A username and password are
 * exchanged for an OAuth credential, the credential fetches the current user, and the user and
 * credential pair signs in the session. The working flag and any error reach the view model on the
 * main thread through a one-shot lookup. A new request cancels any login call still running.
 */
package com.renlabex.families.android.fragment.login;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.data.service.userexperience.FailedToLogin;
import com.renlabex.families.android.data.service.userexperience.UserExperience;
import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.model.OAuthCredential;
import com.renlabex.families.android.model.request.oauth.OAuthPasswordRequest;
import com.renlabex.families.android.model.response.UserResponse;
import com.renlabex.families.android.model.response.oauth.OAuthCredentialResponse;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.login.LoginViewModel;
import com.renlabex.families.android.viewmodel.login.LoginViewModelImpl;
import com.renlabex.families.android.viewmodel.login.LoginViewModelWorker;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

public final class LoginWorkerFragment extends BaseRetainedFragment implements LoginViewModel.Provider {

    /**
     * Holds the worker-side view model and replays it to each subscriber, including the one-shot
     * lookups in viewModelObservable.
     */
    private final BehaviorSubject<LoginViewModelWorker> viewModelSubject = BehaviorSubject.create();
    /**
     * Current login call; null until the first request and replaced by each new one.
     */
    private Subscription workSubscription;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Creates the view model from savedInstanceState, which is null on a first start, before
        // bindToViewModel subscribes.
        viewModelSubject.onNext(LoginViewModelImpl.with(savedInstanceState));

        bindToViewModel();
    }

    @Override
    public Observable<LoginViewModel> loginViewModelObservable() {
        return viewModelSubject.cast(LoginViewModel.class);
    }

    private void bindToViewModel() {
        // Each request pair carries the username first and the password second.
        viewModelSubject.switchMap(LoginViewModelWorker::loginRequestedObservable)
                        .compose(bindToLifecycle())
                        .subscribe(request -> loginPasswordGrant(request.first, request.second));
    }

    private void loginPasswordGrant(String username, String password) {
        // Cancels any earlier login call still running, so only the latest request can sign in or
        // report an error.
        RxUtils.unsubscribeIfNonNull(workSubscription);

        final OAuthPasswordRequest request = new OAuthPasswordRequest(username, password);
        // Ends at fragment destruction; updateWorking is passed to applyWorkingWhileSubscribed to
        // drive the working flag, success signs in, and any failure goes to loginError with fatal
        // set.
        workSubscription =
                RestUtils.unauthedApi()
                         .getOauth()
                         .authorizePassword(request)
                         .map(OAuthCredentialResponse::asCredential)
                         .flatMap(fetchUser())
                         .compose(bindUntilEvent(FragmentEvent.DESTROY))
                         .compose(applyDefaultNetworkSchedulers())
                         .compose(applyWorkingWhileSubscribed(updateWorking()))
                         .subscribe(loginSuccess(), loginError(true));
    }

    /**
     * Calls the users endpoint with a value built from the credential, e.g. tokenType "Bearer" and
     * accessToken "abc" give "Bearer abc", then pairs the user response with that same credential.
     */
    public static Func1<OAuthCredential, Observable<Tuple2<UserResponse, OAuthCredential>>> fetchUser() {
        return credential -> {
            return RestUtils.unauthedApi()
                            .getUsers()
                            .me(credential.tokenType + " " + credential.accessToken)
                            .map(response -> Tuple.create(response, credential));
        };
    }

    private Action1<Boolean> updateWorking() {
        return (working) -> {
            // Each call looks up the view model once, on the main thread, and sets its working
            // flag.
            viewModelObservable().subscribe(worker -> worker.setWorking(working));
        };
    }

    private Action1<Tuple2<UserResponse, OAuthCredential>> loginSuccess() {
        // first is the user response, second the credential it was fetched with.
        return response -> Session.signIn(response.first, response.second);
    }

    private Action1<Throwable> loginError(boolean fatal) {
        return (throwable) -> {
            // Records the failure before passing the fatal flag and the throwable to the view
            // model.
            UserExperience.userExperienced(FailedToLogin.INSTANCE);

            viewModelObservable().subscribe(worker -> worker.setError(fatal, throwable));
        };
    }

    private Observable<LoginViewModelWorker> viewModelObservable() {
        // take(1) ends each lookup after one value; bindUntilEvent stops it once the fragment is
        // destroyed, and observeOn moves the update to the main thread.
        return viewModelSubject.compose(bindUntilEvent(FragmentEvent.DESTROY))
                               .observeOn(AndroidSchedulers.mainThread())
                               .take(1);
    }
}
