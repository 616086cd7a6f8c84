/*
 * Drives the final onboarding step. When the view model asks to complete, it fetches an onboarding
 * token, creates every child with that token, completes onboarding, and stores the returned user
 * and children in the session. The view model lives in a BehaviorSubject built from the activity
 * intent and saved state, and callbacks reach it through a one-shot, main-thread read of that
 * subject. An error in any step ends the chain and is handed to the view model.
 */
package com.renlabex.families.android.fragment.onboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.model.Child;
import com.renlabex.families.android.model.request.onboard.OnboardingCompleteRequest;
import com.renlabex.families.android.model.response.UserResponse;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.model.tuple.Tuple3;
import com.renlabex.families.android.utility.Analytics;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.onboard.CommonOnboardViewModel;
import com.renlabex.families.android.viewmodel.profile.AddPhotoViewModel;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

public final class CommonOnboardWorkerFragment extends BaseRetainedFragment
    implements CommonOnboardViewModel.Provider {

  private final BehaviorSubject<CommonOnboardViewModel> viewModelSubject =
      BehaviorSubject.create();

  /**
   * Holds the current completion chain; completeOnboard cancels it before starting a new one, so a
   * repeated request restarts the whole sequence.
   */
  private Subscription workSubscription;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Activity activity = getActivity();
    Intent intent = activity != null ? activity.getIntent() : null;
    viewModelSubject.onNext(CommonOnboardViewModel.with(intent, savedInstanceState));
    bindToViewModel();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    viewModelSubject.getValue().save(outState);
  }

  @Override public Observable<CommonOnboardViewModel> onboardViewModelObservable() {
    return viewModelSubject;
  }

  private void bindToViewModel() {
    // Follows only the newest view model's completion requests; each emission carries the list of
    // photo and child pairs to create.
    viewModelSubject.switchMap(CommonOnboardViewModel::completeOnboardRequestedObservable)
        .compose(bindToLifecycle())
        .subscribe(this::completeOnboard);
  }

  private void completeOnboard(List<Tuple2<AddPhotoViewModel, Child>> children) {
    RxUtils.unsubscribeIfNonNull(workSubscription);
    // The steps run in order: the token from startOnboarding feeds child creation, which passes
    // the same token on once every child is created, and that token then feeds completeOnboarding.
    workSubscription = RestUtils.api()
        .getUsers()
        .startOnboarding()
        .map(response -> response.onboardingToken)
        .flatMap(createChildren(children))
        .flatMap(completeOnboarding())
        .compose(applyDefaultNetworkSchedulers())
        .compose(applyWorkingWhileSubscribed(updateWorking()))
        .compose(bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(completeSuccess(), completeError());
  }

  private Func1<String, Observable<String>> createChildren(
      List<Tuple2<AddPhotoViewModel, Child>> children) {
    // Each pair gains the token as a third field, is turned into multipart form data and posted.
    // toList waits for every post to finish before the token moves on. An empty list still emits,
    // so onboarding completes with no children created.
    return onboardingToken ->
        Observable.from(children)
            .map(child -> child.withThird(onboardingToken))
            .map(CREATE_CHILD)
            .flatMap(formData -> RestUtils.api().getChildren().create(formData))
            .toList()
            .map(toList -> onboardingToken);
  }

  private Func1<String, Observable<UserResponse>> completeOnboarding() {
    return onboardingToken ->
        RestUtils.api()
            .getUsers()
            .completeOnboarding(new OnboardingCompleteRequest(onboardingToken));
  }

  /**
   * Each working-state change is delivered to the current view model on the main thread, and the
   * subscription ends after that one delivery.
   */
  private Action1<Boolean> updateWorking() {
    return working -> viewModelObservable()
        .subscribe(viewModel -> viewModel.setWorking(working));
  }

  private Action1<UserResponse> completeSuccess() {
    return response -> {
      // The child count comes from the server's response, not from the submitted list.
      Analytics.trackEvent("onboard_complete",
          Analytics.param("user_id", response.user.id),
          Analytics.param("child_count", CollectionUtils.size(response.user.children)));

      // The session is updated only from the server's returned user, including its children
      // converted to entities.
      Session.updateUser(response.user.asEntity());
      Session.updateCurrentChildren(Sequence.of(response.user.children)
          .map(Child::asEntity));
    };
  }

  private Action1<Throwable> completeError() {
    return throwable -> viewModelObservable().subscribe(viewModel -> viewModel.setError(throwable));
  }

  /**
   * Reads the current view model once, on the main thread, and stops if the fragment is destroyed
   * first, so results arriving after destroy reach no view model.
   */
  private Observable<CommonOnboardViewModel> viewModelObservable() {
    return viewModelSubject
        .compose(bindUntilEvent(FragmentEvent.DESTROY))
        .observeOn(AndroidSchedulers.mainThread())
        .take(1);
  }

  /**
   * Builds one multipart body per child: name, birthday, gender and the token go in as form
   * fields. A JPEG image part is added only when a photo exists and has been picked, and it is
   * read from the file at the path of the photo's URI. A null photo is allowed.
   */
  private static final Func1<Tuple3<AddPhotoViewModel, Child, String>, MultipartBody> CREATE_CHILD =
      fields -> {
        AddPhotoViewModel photo = fields.first;
        Child child = fields.second;
        String onboardingToken = fields.third;
        MultipartBody.Builder body = new MultipartBody.Builder()
            .addFormDataPart("child[first_name]", child.firstName)
            .addFormDataPart("child[last_name]", child.lastName)
            .addFormDataPart("child[birthday]", child.birthday)
            .addFormDataPart("child[gender]", child.gender)
            .addFormDataPart("child[onboarding_token]", onboardingToken);

        if (photo != null && photo.hasPhoto()) {
          body.addFormDataPart("child[profile_image]",
              "image.jpg",
              RequestBody.create(MediaType.parse("image/jpeg"), new File(photo.imageUri()
                  .getPath())));
        }

        return body.build();
      };
}
