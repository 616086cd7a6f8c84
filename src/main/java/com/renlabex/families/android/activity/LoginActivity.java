/*
 * Runs the login screen. The login view model stream comes from a Provider fragment through a
 * BehaviorSubject of Observables, flattened with switchMap. The toolbar layout and any Subscriber
 * fragment receive the flattened stream. A back event from the current view model calls
 * onBackPressed.
 */
package com.renlabex.families.android.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.login.LoginWorkerFragment;
import com.renlabex.families.android.viewmodel.login.LoginViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class LoginActivity extends ToolbarActivity {

    /**
     * Holds the newest provider stream and replays it to late subscribers.
     */
    private final BehaviorSubject<Observable<LoginViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    /**
     * The flattened stream always follows the newest provider; a replaced provider's stream is
     * unsubscribed by switchMap.
     */
    private final Observable<LoginViewModel> viewModelObservable = viewModelObservableSubject.switchMap(vm -> vm);

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        addWorkerFragment(LoginWorkerFragment.class);
        setCustomToolbarLayout(R.layout.action_bar_login);
        ((LoginViewModel.Subscriber) getCustomToolbarLayout()).onLoginViewModelProvided(viewModelObservable);

        bindToViewModel();
    }

    @Override public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof LoginViewModel.Subscriber) {
            ((LoginViewModel.Subscriber) fragment).onLoginViewModelProvided(viewModelObservable);
        }
        if (fragment instanceof LoginViewModel.Provider) {
            viewModelObservableSubject.onNext(((LoginViewModel.Provider) fragment).loginViewModelObservable());
        }
    }

    @Override protected String getScreenName() {
        return "login";
    }

    private void bindToViewModel() {
        // Back events from only the current view model are honoured, because switchMap drops older
        // streams.
        viewModelObservable.switchMap(LoginViewModel::backObservable)
                           .compose(bindToLifecycle())
                           .subscribe(u -> onBackPressed());
    }
}
