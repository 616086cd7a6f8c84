/*
 * Drives the account-creation form from a CreateAccountViewModel that arrives through
 * onCreateAccountViewModelProvided and is held in a BehaviorSubject. In onViewCreated the model's
 * streams are bound to the views: the disclaimer text, consent, create-button enabled state,
 * progress visibility, toasts, routing and the photo picker's model. Text fields are two-way bound
 * through bindInput, and the checkbox and create button feed back into the model. All view
 * bindings use bindToLifecycle, and each reads the current model from the subject, so a model
 * pushed before the view exists is still applied.
 */
package com.renlabex.families.android.fragment.onboard.create;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseFragment;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.Analytics;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.view.profile.AddPhotoView;
import com.renlabex.families.android.view.text.LinkTouchMovementMethod;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.onboard.CreateAccountViewModel;
import com.renlabex.families.android.viewmodel.profile.AddPhotoViewModel;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class CreateAccountFragment extends BaseFragment implements CreateAccountViewModel.Subscriber {
  @BindView(R.id.add_photo) AddPhotoView addPhoto;
  @BindView(R.id.first_name) TextView firstName;
  @BindView(R.id.last_name) TextView lastName;
  @BindView(R.id.email) TextView email;
  @BindView(R.id.password) TextView password;
  @BindView(R.id.terms_and_privacy_disclaimer_checkbox) CompoundButton termsAndPrivacyDisclaimerCheckbox;
  @BindView(R.id.terms_and_privacy_disclaimer) TextView termsAndPrivacyDisclaimer;
  @BindView(R.id.create) View create;
  @BindView(R.id.create_progress) View createProgress;

  /**
   * Views switched on or off together by actionsEnabledObservable; each text field is listed along
   * with its input layout.
   */
  @BindViews({
      R.id.add_photo,
      R.id.terms_and_privacy_disclaimer_checkbox,
      R.id.terms_and_privacy_disclaimer,
      R.id.first_name,
      R.id.first_name_input_layout,
      R.id.last_name,
      R.id.last_name_input_layout,
      R.id.email,
      R.id.email_input_layout,
      R.id.password,
      R.id.password_input_layout
  })
  List<View> actions;

  private final BehaviorSubject<CreateAccountViewModel> viewModelSubject = BehaviorSubject.create();
  /**
   * Created in onAttach and replayed to the photo view once its bindings are set up in
   * onViewCreated.
   */
  private final BehaviorSubject<RxPermissions> rxPermissionsSubject = BehaviorSubject.create();

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    rxPermissionsSubject.onNext(new RxPermissions(activity));
  }

  @Override public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {

    return inflateAndBind(inflater, container, R.layout.fragment_create_account);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    addPhoto.setFragment(this);
    rxPermissionsSubject.compose(bindToLifecycle()).subscribe(addPhoto::setRxPermissions);
    termsAndPrivacyDisclaimer.setMovementMethod(new LinkTouchMovementMethod());

    this.bindToViewModel();
    this.bindToInput();
    this.bindToActions();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // The photo view receives every result unfiltered.
    addPhoto.onActivityResult(requestCode, resultCode, data);
  }

  @Override public void onCreateAccountViewModelProvided(Observable<CreateAccountViewModel> observable) {
    // Bound until DESTROY, so the subject keeps the model across view recreation.
    observable.compose(this.bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(viewModelSubject::onNext);
  }

  private void bindToViewModel() {
    viewModelSubject.map(viewModel -> viewModel.termsAndPrivacyButtonText(getContext()))
        .compose(this.bindToLifecycle())
        .subscribe(RxTextView.text(termsAndPrivacyDisclaimer));

    viewModelSubject.switchMap(CreateAccountViewModel::consentObservable)
        .compose(this.bindToLifecycle())
        .subscribe(RxCompoundButton.checked(termsAndPrivacyDisclaimerCheckbox));

    // The consent binding above also changes the checkbox, and those changes come back here and
    // are written to the model; distinctUntilChanged drops repeats of the same value. take(1)
    // reads the current model once instead of following later ones.
    RxCompoundButton.checkedChanges(termsAndPrivacyDisclaimerCheckbox)
        .distinctUntilChanged()
        .switchMap(isChecked -> viewModelSubject.take(1).map(viewModel -> Tuple.create(viewModel, isChecked)))
        .compose(this.bindToLifecycle())
        .subscribe(tuple -> tuple.first.setConsent(tuple.second));

    viewModelSubject.switchMap(CreateAccountViewModel::createEnabledObservable)
        .compose(this.bindToLifecycle())
        .subscribe(RxView.enabled(create));

    // Each emission walks the whole actions list, so all eleven views share one enabled state.
    viewModelSubject.switchMap(CreateAccountViewModel::actionsEnabledObservable)
        .compose(this.bindToLifecycle())
        .subscribe(enabled -> Observable.from(actions)
            .subscribe(view -> view.setEnabled(enabled)));

    viewModelSubject.switchMap(CreateAccountViewModel::createProgressVisible)
        .map(visible -> visible ? View.VISIBLE : View.GONE)
        .compose(this.bindToLifecycle())
        .subscribe(createProgress::setVisibility);

    viewModelSubject.switchMap(CreateAccountViewModel::toastMessageObservable)
        .compose(this.bindToLifecycle())
        .map(message -> Toast.makeText(getContext(), message, Toast.LENGTH_LONG))
        .subscribe(Toast::show);

    viewModelSubject.switchMap(BaseViewModelImpl::routingRequestedObservable)
        .compose(this.bindToLifecycle())
        .subscribe(tuple -> Routing.route(getContext(), tuple.first, tuple.second));

    // map, not switchMap: the photo view receives the observable itself and subscribes to it on
    // its own.
    viewModelSubject.compose(bindToLifecycle())
        .map(CreateAccountViewModel::addPhotoViewModelObservable)
        .subscribe(addPhoto::onAddPhotoViewModelProvided);

    // Tracks consecutive distinct non-null image URIs only: choosing A then A logs one event,
    // while A, B, A logs three.
    viewModelSubject.switchMap(CreateAccountViewModel::addPhotoViewModelObservable)
        .switchMap(AddPhotoViewModel::imageUriObservable)
        .filter(imageUri -> imageUri != null)
        .distinctUntilChanged()
        .compose(this.bindToLifecycle())
        .subscribe(uri -> Analytics.trackAction("create_account_add_photo"));
  }

  private void bindToInput() {
    // Each field is paired with its model input stream and setter through the inherited bindInput.
    bindInput(viewModelSubject, firstName, CreateAccountViewModel::firstNameInputObservable, CreateAccountViewModel::setFirstName);
    bindInput(viewModelSubject, lastName, CreateAccountViewModel::lastNameInputObservable, CreateAccountViewModel::setLastName);
    bindInput(viewModelSubject, email, CreateAccountViewModel::emailInputObservable, CreateAccountViewModel::setEmail);
    bindInput(viewModelSubject, password, CreateAccountViewModel::passwordInputObservable, CreateAccountViewModel::setPassword);
  }

  private void bindToActions() {
    // take(1) on the subject waits for a model if none exists yet, so a click made before the
    // model arrives triggers creation once it does; switchMap replaces that wait if the user
    // clicks again.
    RxView.clicks(create)
        .switchMap(aVoid -> viewModelSubject.take(1))
        .compose(this.bindToLifecycle())
        .subscribe(CreateAccountViewModel::triggerCreate);
  }
}
