/*
 * Retained fragment that creates one UserListsViewModelImpl in onCreate from the activity intent
 * and saved state. It writes the view model's state into outState on save and exposes it as a
 * UserListsViewModel stream.
 */
package com.renlabex.families.android.fragment.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.viewmodel.user.UserListsViewModel;
import com.renlabex.families.android.viewmodel.user.UserListsViewModelImpl;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * This fragment provides a {@link UserListsViewModel} for the {@link UserListsFragment} to use.
 */
public final class UserListsWorkerFragment
    extends BaseRetainedFragment
    implements UserListsViewModel.Provider {

  private final BehaviorSubject<UserListsViewModelImpl> viewModelSubject;

  {
    viewModelSubject = BehaviorSubject.create();
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final Activity activity = getActivity();
    // Without an activity the view model is still created, just with a null intent.
    final Intent intent = activity != null ? activity.getIntent() : null;
    viewModelSubject.onNext(UserListsViewModelImpl.with(intent, savedInstanceState));
  }

  @Override public void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);
    // getValue relies on onCreate having already pushed the view model, and onCreate runs before
    // any state save.
    viewModelSubject.getValue().save(outState);
  }

  @Override
  public Observable<UserListsViewModel> userListsViewModelObservable() {
    // The BehaviorSubject replays the view model to late subscribers, cast to the interface type.
    return viewModelSubject.cast(UserListsViewModel.class);
  }
}
