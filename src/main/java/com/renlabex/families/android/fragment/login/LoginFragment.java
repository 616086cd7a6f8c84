/*
 * Login screen that mirrors a LoginViewModel into its views and sends typed text and taps back to
 * it. The view model observable arrives through onLoginViewModelProvided, is kept in a
 * BehaviorSubject and flattened, so every binding follows the one provided last. onViewCreated
 * wires three groups in order: view model outputs into views, the two text fields, then button and
 * keyboard actions. Every subscription is tied to the fragment lifecycle.
 */
package com.renlabex.families.android.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.BindViews;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseFragment;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.login.LoginViewModel;

import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class LoginFragment extends BaseFragment implements LoginViewModel.Subscriber {

    @BindView(R.id.login) TextView              login;
    @BindView(R.id.login_progress) View         loginProgress;
    @BindView(R.id.forgot_password) View        forgotPassword;
    @BindView(R.id.email) TextView              email;
    @BindView(R.id.password) TextView           password;
    /**
     * Views enabled or disabled together from the view model's actions flag; both text fields and
     * their input layouts are included.
     */
    @BindViews({R.id.login, R.id.forgot_password, R.id.email, R.id.email_input_layout, R.id.password,
                        R.id.password_input_layout}) List<View> actions;

    private final BehaviorSubject<Observable<LoginViewModel>> viewModelObservableSubject =
            BehaviorSubject.create();
    /**
     * Switches to the latest provided view model observable and unsubscribes the previous one.
     */
    private final Observable<LoginViewModel> viewModelObservable = viewModelObservableSubject.switchMap(
            it -> it);

    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateAndBind(inflater, container, R.layout.fragment_login);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindToViewModel();
        bindToInput();
        bindToActions();
    }

    @Override
    public void onLoginViewModelProvided(Observable<LoginViewModel> viewModel) {
        viewModelObservableSubject.onNext(viewModel);
    }

    private void bindToViewModel() {
        viewModelObservable.switchMap(LoginViewModel::actionsEnabledObservable)
                           .compose(bindToLifecycle())
                           .subscribe(actionsEnabled -> {
                               // Walks the list synchronously, applying the same enabled flag to
                               // each view.
                               Observable.from(actions)
                                         .subscribe(action -> action.setEnabled(actionsEnabled));
                           });

        // true shows the progress view; false uses GONE, so the view also takes no layout space.
        viewModelObservable.switchMap(LoginViewModel::loginProgressVisible)
                           .map(active -> active ? View.VISIBLE : View.GONE)
                           .compose(bindToLifecycle())
                           .subscribe(loginProgress::setVisibility);

        // Each emitted message becomes a new long toast on the fragment's current context.
        viewModelObservable.switchMap(LoginViewModel::toastMessageObservable)
                           .compose(bindToLifecycle())
                           .map(message -> Toast.makeText(getContext(), message, Toast.LENGTH_LONG))
                           .subscribe(Toast::show);

        // Passes the request pair's first and second values, with the context, to Routing.route.
        viewModelObservable.switchMap(BaseViewModel::routingRequestedObservable)
                           .compose(bindToLifecycle())
                           .subscribe(request -> Routing.route(getContext(),
                                                               request.first,
                                                               request.second));
    }

    private void bindToInput() {
        // Links the email field to the view model's email input stream and setter; the password
        // field below uses the same pattern.
        bindInput(viewModelObservable, email, LoginViewModel::emailInputObservable, LoginViewModel::setEmail);

        bindInput(viewModelObservable,
                  password,
                  LoginViewModel::passwordInputObservable,
                  LoginViewModel::setPassword);
    }

    /**
     * Pairs each login trigger with the view model current at that moment; withLatestFrom drops
     * triggers that arrive before any view model. The editorActions predicate consumes only
     * IME_ACTION_DONE, and the filter lets only those through.
     */
    private void bindToActions() {
        // Button clicks log in with false, the keyboard's done action with true
        Observable.merge(RxView.clicks(login)
                               .map(v -> false),
                         RxTextView.editorActions(password,
                                                  status -> status == EditorInfo.IME_ACTION_DONE)
                                   .filter(status -> status == EditorInfo.IME_ACTION_DONE)
                                   .map(status -> true))
                  .withLatestFrom(viewModelObservable, Tuple::create)
                  .compose(bindToLifecycle())
                  .subscribe(action -> {
                      // first is the keyboard flag, second the view model.
                      action.second.login(action.first);
                  });

        // Each click takes one view model; if none has been provided yet the click waits for it,
        // and a newer click cancels that wait.
        RxView.clicks(forgotPassword)
              .switchMap(v -> viewModelObservable.take(1))
              .compose(bindToLifecycle())
              .subscribe(LoginViewModel::forgotPassword);
    }

}
