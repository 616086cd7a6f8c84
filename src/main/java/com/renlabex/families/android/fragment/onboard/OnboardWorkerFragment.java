/*
 * Builds the onboarding view model in onCreate from the activity intent and saved state, inside a
 * fragment that survives configuration changes. It keeps the view model in a BehaviorSubject,
 * exposes it under the OnboardViewModel interface, and writes its state into the outgoing bundle.
 */
package com.renlabex.families.android.fragment.onboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.viewmodel.onboard.OnboardViewModel;
import com.renlabex.families.android.viewmodel.onboard.OnboardViewModelImpl;
import com.renlabex.families.android.viewmodel.onboard.OnboardViewModelWorker;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class OnboardWorkerFragment extends BaseRetainedFragment
    implements OnboardViewModel.Provider {

  private final BehaviorSubject<OnboardViewModelWorker> viewModelSubject =
      BehaviorSubject.create();

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Activity activity = getActivity();
    Intent intent = activity != null ? activity.getIntent() : null;
    // A null activity gives a null intent, which is passed on unchanged to the view model factory.
    viewModelSubject.onNext(OnboardViewModelImpl.with(intent, savedInstanceState));
  }

  @Override public Observable<OnboardViewModel> onboardViewModelObservable() {
    return viewModelSubject.cast(OnboardViewModel.class);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // getValue relies on onCreate having pushed a view model already; its state is written into
    // outState through onSave.
    viewModelSubject.getValue().onSave(outState);
  }
}
