/*
 * Shows the onboarding swipe stack with a page indicator plus login and create-account actions,
 * all driven by one view-model stream given through the subscriber callback. The swipe stack and
 * indicator receive the stream directly. The fragment itself binds the create-account label and
 * forwards both clicks to whichever view model is current.
 */
package com.renlabex.families.android.fragment.onboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseFragment;
import com.renlabex.families.android.view.onboard.OnboardSwipeStack;
import com.renlabex.families.android.view.onboard.OnboardSwipeStackIndicator;
import com.renlabex.families.android.viewmodel.onboard.OnboardViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class OnboardFragment extends BaseFragment
    implements OnboardViewModel.Subscriber {

  @BindView(R.id.swipe_stack) OnboardSwipeStack swipeStack;
  @BindView(R.id.page_indicator) OnboardSwipeStackIndicator pageIndicator;
  @BindView(R.id.login) View login;
  @BindView(R.id.create_account) TextView createAccount;

  /**
   * As a BehaviorSubject it replays a stream given before the view exists, and switchMap then
   * follows only the newest stream.
   */
  private final BehaviorSubject<Observable<OnboardViewModel>> viewModelObservableSubject =
      BehaviorSubject.create();

  private final Observable<OnboardViewModel> viewModelObservable =
      viewModelObservableSubject.switchMap(next -> next);

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflateAndBind(inflater, container, R.layout.fragment_onboard);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    swipeStack.onOnboardViewModelProvided(viewModelObservable);
    pageIndicator.onOnboardViewModelProvided(viewModelObservable);

    // The label is rebuilt from the view model using the current context and is written into the
    // create-account text view.
    viewModelObservable.switchMap(vm -> vm.createAccountLabelObservable(getContext()))
        .compose(bindToLifecycle())
        .subscribe(RxTextView.text(createAccount));

    // Each click reads one current view model and calls its action; a click before any view model
    // arrives waits for one, and a newer click replaces a waiting one.
    RxView.clicks(login)
        .switchMap(click -> viewModelObservable.take(1))
        .compose(bindToLifecycle())
        .subscribe(OnboardViewModel::login);

    RxView.clicks(createAccount)
        .switchMap(click -> viewModelObservable.take(1))
        .compose(bindToLifecycle())
        .subscribe(OnboardViewModel::createAccount);
  }

  @Override public void onOnboardViewModelProvided(Observable<OnboardViewModel> viewModelObservable) {
    viewModelObservableSubject.onNext(viewModelObservable);
  }
}
