/*
 * Draws the profile settings action bar, with back and save buttons and a save-in-progress
 * indicator, all driven by a ProfileSettingsViewModel. Models arrive through
 * onProfileSettingsViewModelProvided and are forwarded into a BehaviorSubject that keeps the
 * latest one. Every binding reads from that subject and is tied to the view's attachment by
 * RxLifecycleAndroid.bindView, so each attach creates fresh bindings that end on detach.
 */
package com.renlabex.families.android.view.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.ViewModelForwarder;
import com.renlabex.families.android.viewmodel.settings.ProfileSettingsViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ProfileSettingsActionView extends RelativeLayout implements
    ProfileSettingsViewModel.Subscriber {

  @BindView(R.id.title) TextView title;
  @BindView(R.id.back) View back;
  @BindView(R.id.save) View save;
  @BindView(R.id.save_indeterminate) View saveIndeterminate;

  private final BehaviorSubject<ProfileSettingsViewModel> viewModelSubject = BehaviorSubject.create();
  private final ViewModelForwarder<ProfileSettingsViewModel> viewModelForwarder =
      new ViewModelForwarder<>(this, viewModelSubject);

  @SuppressWarnings("unused") public ProfileSettingsActionView(Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @SuppressWarnings("unused") public ProfileSettingsActionView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  @Override
  public void onProfileSettingsViewModelProvided(Observable<ProfileSettingsViewModel> viewModelObservable) {
    // Forwarding stops when the view detaches; attaching starts it again. The subject still
    // replays the last model to later bindings.
    viewModelForwarder.forward(viewModelObservable);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    bindToViewModel();
    viewModelForwarder.restartIfStopped();
  }

  /**
   * withLatestFrom drops clicks made before any model has arrived, because the subject has no
   * value yet. switchMap moves the enabled and visibility bindings onto the new model's streams
   * whenever a model is replaced.
   */
  private void bindToViewModel() {
    // Back
    RxView.clicks(back).withLatestFrom(viewModelSubject, (aVoid, viewModel) -> viewModel)
          .compose(RxLifecycleAndroid.bindView(this))
          .subscribe(ProfileSettingsViewModel::triggerBack);

    // Save
    RxView.clicks(save).withLatestFrom(viewModelSubject, (aVoid, viewModel) -> viewModel)
          .compose(RxLifecycleAndroid.bindView(this))
          .subscribe(ProfileSettingsViewModel::triggerSave);

    // RxView.enabled
    viewModelSubject.switchMap(ProfileSettingsViewModel::saveEnabledObservable)
                    .compose(RxLifecycleAndroid.bindView(this))
                    .subscribe(RxView.enabled(save));

    // RxView.visibility
    viewModelSubject.switchMap(ProfileSettingsViewModel::actionIndeterminateVisibleObservable)
                    .compose(RxLifecycleAndroid.bindView(this))
                    .subscribe(RxView.visibility(saveIndeterminate));
  }
}
