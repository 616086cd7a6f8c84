/*
 * Holds the create-account view model, built from the hosting activity's intent, and runs sign-up
 * when the model asks for it. A request from the model sends a multipart user record to the users
 * endpoint. It then authorizes with the same email and password, and fetches the user through
 * LoginWorkerFragment.fetchUser(). On success the user and credential go to Session.signIn.
 * Working state and any error go back to the model through a one-shot, main-thread subscription. A
 * new request cancels the one still in flight through workSubscription.
 */
package com.renlabex.families.android.fragment.onboard.create;

import android.os.Bundle;

import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.fragment.login.LoginWorkerFragment;
import com.renlabex.families.android.model.OAuthCredential;
import com.renlabex.families.android.model.request.oauth.OAuthPasswordRequest;
import com.renlabex.families.android.model.response.UserResponse;
import com.renlabex.families.android.model.response.oauth.OAuthCredentialResponse;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.Analytics;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.onboard.CreateAccountViewModel;
import com.renlabex.families.android.viewmodel.profile.AddPhotoViewModel;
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

public final class CreateAccountWorkerFragment extends BaseRetainedFragment
        implements CreateAccountViewModel.Provider {

    /**
     * A BehaviorSubject replays its latest view model to each new subscriber, so anything
     * subscribing after onCreate still gets the model at once.
     */
    private final BehaviorSubject<CreateAccountViewModel> viewModelSubject =
            BehaviorSubject.create();
    /**
     * Holds the running network chain so that the next request can unsubscribe it before starting
     * its own.
     */
    private Subscription workSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model is built from the activity's intent rather than from saved state, so any
        // fields it reads come from the launching intent.
        viewModelSubject.onNext(CreateAccountViewModel.with(getActivity().getIntent()));
        bindToViewModel();
    }

    @Override
    public Observable<CreateAccountViewModel> createAccountViewModelObservable() {
        return viewModelSubject;
    }

    private void bindToViewModel() {
        // switchMap follows only the request stream of the latest model. The tuple fields are, in
        // order, the photo view model, first name, last name, email and password.
        viewModelSubject
                .switchMap(CreateAccountViewModel::createAccountRequestedObservable)
                .compose(bindToLifecycle())
                .subscribe(tuple ->
                        createAccount(tuple.first, tuple.second, tuple.third, tuple.fourth, tuple.fifth));
    }

    private void createAccount(
            AddPhotoViewModel profilePhotoViewModel,
            String firstName,
            String lastName,
            String email,
            String password) {
        // Cancelling first means two quick requests never both finish: the earlier chain stops and
        // only the later one reports working, success or error.
        RxUtils.unsubscribeIfNonNull(workSubscription);
        MultipartBody.Builder createBody = new MultipartBody.Builder()
                .addFormDataPart("user[first_name]", firstName)
                .addFormDataPart("user[last_name]", lastName)
                .addFormDataPart("user[email]", email)
                .addFormDataPart("user[password]", password);
        // The image part is added only when the photo model has a photo. It is read from the file
        // at the URI's path and sent as image/jpeg under the fixed name image.jpg.
        if (profilePhotoViewModel.hasPhoto()) {
            createBody.addFormDataPart("user[profile_image]",
                    "image.jpg",
                    RequestBody.create(
                            MediaType.parse("image/jpeg"),
                            new File(profilePhotoViewModel.imageUri().getPath())));
        }
        // Any failing step ends the chain in createError. Success reaches createSuccess as a
        // Tuple2 of user and credential. The creation response itself is not used, and the
        // password grant reuses the email and password the user typed.
        workSubscription = RestUtils.unauthedApi().getUsers()
                .create(createBody.build())
                .flatMap(userResponse -> RestUtils.unauthedApi()
                        .getOauth()
                        .authorizePassword(new OAuthPasswordRequest(email, password))
                        .map(OAuthCredentialResponse::asCredential))
                .flatMap(LoginWorkerFragment.fetchUser())
                .compose(applyDefaultNetworkSchedulers())
                .compose(applyWorkingWhileSubscribed(updateWorking()))
                .subscribe(createSuccess(), createError());
    }

    private Action1<Boolean> updateWorking() {
        // Each call looks the model up afresh through viewModelObservable rather than keeping a
        // reference.
        return working -> viewModelObservable().subscribe(model -> model.setWorking(working));
    }

    private Action1<Tuple2<UserResponse, OAuthCredential>> createSuccess() {
        return tuple -> {
            Analytics.trackEvent("create_account",
                    Analytics.param("user_id", tuple.first.user.id));
            // Analytics is tracked before signing in, using the id from the fetched user rather
            // than from the creation response.
            Session.signIn(tuple.first, tuple.second);
        };
    }

    private Action1<Throwable> createError() {
        return error -> viewModelObservable().subscribe(model -> model.setError(error));
    }

    /**
     * take(1) delivers the current model once, on the main thread, so the setters run on the UI
     * thread. The stream ends early if the fragment reaches DESTROY first.
     */
    private Observable<CreateAccountViewModel> viewModelObservable() {
        return viewModelSubject
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .take(1);
    }
}
