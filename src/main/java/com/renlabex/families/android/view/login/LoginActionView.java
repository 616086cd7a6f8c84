/*
 * Drives the login screen's back control from the login view model: the provider hands in an
 * observable of view models, and a replaying subject keeps the latest one. On attach, clicks on
 * back call back on the current view model, and the view model's actions-enabled stream sets
 * whether back is enabled. Both subscriptions end through the view lifecycle binding, and because
 * the subject replays, the provider callback and attachment can happen in either order.
 */
package com.renlabex.families.android.view.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatFrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.login.LoginViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class LoginActionView extends AppCompatFrameLayout implements LoginViewModel.Subscriber {

  private final BehaviorSubject<Observable<LoginViewModel>> viewModelObservableSubject =
      BehaviorSubject.create();
  private final Observable<LoginViewModel> viewModelObservable =
      viewModelObservableSubject.switchMap(viewModelObservable -> viewModelObservable);

  @BindView(R.id.back) View back;

  public LoginActionView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LoginActionView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  @Override public void onLoginViewModelProvided(Observable<LoginViewModel> viewModel) {
    viewModelObservableSubject.onNext(viewModel);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Each click reads one value of the current view model through take(1); a click made before
    // any view model arrives waits until one does.
    RxView.clicks(back)
        .switchMap(aVoid -> viewModelObservable.take(1))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(LoginViewModel::back);

    // Enabled
    viewModelObservable.switchMap(LoginViewModel::actionsEnabledObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(RxView.enabled(back));
  }
}
