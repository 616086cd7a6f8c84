/*
 * Binds one child's form (photo, first and last name, birthday, gender and delete) to an
 * AddChildViewModel. The model arrives as an Observable through onAddChildViewModelProvided and is
 * pushed into viewModelSubject. onAttachedToWindow then wires every field to whichever model is
 * latest in that subject. Each subscription goes through RxLifecycleAndroid.bindView, so it ends
 * when the view detaches and is built again on the next attach. Photo handling is delegated to
 * AddPhotoView, which receives the fragment, the permissions helper and activity results relayed
 * from here.
 */
package com.renlabex.families.android.view.profile.children;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.ViewCollections;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.ui.cell.StandardDatePicker;
import com.renlabex.families.android.ui.cell.StandardDropDown;
import com.renlabex.families.android.view.profile.AddPhotoView;
import com.renlabex.families.android.viewmodel.profile.AddChildViewModel;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class AddChildView extends LinearLayout implements AddChildViewModel.Subscriber {

  /**
   * This subject holds the latest view model. As a BehaviorSubject, it lets the subscriptions made
   * in onAttachedToWindow get the current model at once, even if it was provided before attach.
   */
  private final BehaviorSubject<AddChildViewModel> viewModelSubject = BehaviorSubject.create();

  @BindView(R.id.add_photo) AddPhotoView addPhoto;
  @BindView(R.id.first_name) TextView firstName;
  @BindView(R.id.last_name) TextView lastName;
  @BindView(R.id.date_picker) StandardDatePicker birthday;
  @BindView(R.id.drop_down) StandardDropDown gender;
  @BindView(R.id.delete) View delete;
  /**
   * These views are enabled or disabled together. The list includes the two input layouts as well
   * as their text fields, and also the delete button.
   */
  @BindViews({ R.id.add_photo, R.id.first_name, R.id.first_name_input_layout, R.id.last_name, R.id.last_name_input_layout, R.id.date_picker, R.id.drop_down, R.id.delete })
  List<View> actions;

  public AddChildView(Context context) {
    this(context, null);
  }

  public AddChildView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AddChildView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    setOrientation(VERTICAL);
    setClipChildren(false);
    setClipToPadding(false);
    setGravity(Gravity.CENTER);
    // Inflating with attachToRoot true makes this LinearLayout the parent of the layout's views.
    // ButterKnife.bind must come after the inflate, or its lookups would not find them.
    LayoutInflater.from(context).inflate(R.layout.add_child_contents, this, true);
    ButterKnife.bind(this);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // take(1) writes the model's first name into the field only once per attach, so later
    // emissions cannot overwrite what the user is typing. switchMap drops the old model's stream
    // when a new model arrives.
    viewModelSubject
        .switchMap(AddChildViewModel::firstNameInputObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .take(1)
        .subscribe(RxTextView.text(firstName));

    // This is the same one-shot seeding as above, for the last name.
    viewModelSubject
        .switchMap(AddChildViewModel::lastNameInputObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .take(1)
        .subscribe(RxTextView.text(lastName));

    // combineLatest pairs each text change with the current model, so edits go to whichever model
    // is latest. RxBinding's textChanges also emits the current text on subscribe, so the model
    // receives the field's text as soon as both sources have a value.
    Observable.combineLatest(viewModelSubject, RxTextView.textChanges(firstName), Tuple::create)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(viewModelAndFirstName -> viewModelAndFirstName.first.setFirstName(viewModelAndFirstName.second));

    Observable.combineLatest(viewModelSubject, RxTextView.textChanges(lastName), Tuple::create)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(viewModelAndLastName -> viewModelAndLastName.first.setLastName(viewModelAndLastName.second));

    // The birthday and gender cells take plain sub-view-models, which are read as fields, not
    // observed.
    viewModelSubject
        .map(viewModel -> viewModel.birthdayPickerViewModel)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(viewModel -> birthday.setViewModel(viewModel));

    viewModelSubject
        .map(viewModel -> viewModel.genderViewModel)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(viewModel -> gender.setViewModel(viewModel));

    // This hands the model's photo observable itself, not its values, on to AddPhotoView.
    viewModelSubject
        .compose(RxLifecycleAndroid.bindView(this))
        .map(AddChildViewModel::addPhotoViewModelObservable)
        .subscribe(addPhoto::onAddPhotoViewModelProvided);

    // withLatestFrom drops clicks made before any view model has arrived. After that, each click
    // calls triggerDelete on the latest model.
    RxView.clicks(delete)
        .withLatestFrom(viewModelSubject, (_null, viewModel) -> viewModel)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(AddChildViewModel::triggerDelete);

    // RxView.visibility shows the delete button for true and sets it GONE for false.
    viewModelSubject
        .switchMap(AddChildViewModel::canDeleteChildObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(RxView.visibility(delete));

    // The same enabled flag is applied to every view in actions.
    viewModelSubject
        .switchMap(AddChildViewModel::enabledObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(enabled -> ViewCollections.set(actions, (view, value, index) -> view.setEnabled(value), enabled));
  }

  @Override
  public void onAddChildViewModelProvided(Observable<AddChildViewModel> viewModelObservable) {
    // This only feeds viewModelSubject. After the view detaches, later emissions of this
    // observable no longer reach the subject, but its last value remains.
    viewModelObservable
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(viewModelSubject::onNext);
  }

  public void setFragment(Fragment fragment) {
    addPhoto.setFragment(fragment);
  }

  public void setRxPermissions(RxPermissions rxPermissions) {
    addPhoto.setRxPermissions(rxPermissions);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    addPhoto.onActivityResult(requestCode, resultCode, data);
  }
}
