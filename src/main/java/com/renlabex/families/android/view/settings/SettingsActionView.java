/*
 * Settings action bar whose back view forwards clicks to the current SettingsViewModel. View
 * models reach a BehaviorSubject through onSettingsViewModelProvided and a ViewModelForwarder.
 * Views are bound in onFinishInflate, and click handling is subscribed on each attach and ended on
 * detach.
 */
package com.renlabex.families.android.view.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.ViewModelForwarder;
import com.renlabex.families.android.viewmodel.settings.SettingsViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class SettingsActionView extends LinearLayout implements SettingsViewModel.Subscriber {

  private final BehaviorSubject<SettingsViewModel> viewModelSubject = BehaviorSubject.create();
  private final ViewModelForwarder<SettingsViewModel> viewModelForwarder =
      new ViewModelForwarder<>(this, viewModelSubject);

  @BindView(R.id.back) View back;

  public SettingsActionView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public SettingsActionView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Binding here sets back before onAttachedToWindow subscribes to its clicks.
    ButterKnife.bind(this);
  }

  @Override
  public void onSettingsViewModelProvided(Observable<SettingsViewModel> viewModelObservable) {
    viewModelForwarder.forward(viewModelObservable);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    bindToActions();
    viewModelForwarder.restartIfStopped();
  }

  /**
   * Each click calls triggerBack on the latest view model. Clicks made before any view model is
   * provided are dropped.
   */
  private void bindToActions() {
    RxView.clicks(back)
        .withLatestFrom(viewModelSubject, (clicks, viewModel) -> viewModel)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(SettingsViewModel::triggerBack);
  }
}
