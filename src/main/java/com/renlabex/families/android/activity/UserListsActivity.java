/*
 * Lists screen built on the same pattern as the other toolbar activities. A relay keeps the latest
 * view-model stream from a provider fragment, and switchMap flattens it for the custom toolbar,
 * subscriber fragments and local handlers. In addition, every view model emitted names a worker
 * fragment class, and that class is then added to this activity.
 */
package com.renlabex.families.android.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.user.UserListsWorkerFragment;
import com.renlabex.families.android.viewmodel.user.UserListsViewModel;

import rx.Observable;

public final class UserListsActivity extends ToolbarActivity {
  /**
   * The relay takes values through call and never emits an error or completion, and it replays the
   * latest stream to new subscribers.
   */
  private final BehaviorRelay<Observable<UserListsViewModel>> viewModelObservableRelay = BehaviorRelay.create();
  private final Observable<UserListsViewModel> viewModelObservable = viewModelObservableRelay.switchMap(o -> o);

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_user_lists);
    loadView();
    addWorkerFragment(UserListsWorkerFragment.class);

    bindToViewModel();
  }

  @Override
  public void onAttachFragment(Fragment fragment) {
    super.onAttachFragment(fragment);

    // Subscriber is checked before Provider here, so a fragment that is both receives the
    // flattened stream before it pushes its own.
    if (fragment instanceof UserListsViewModel.Subscriber) {
      ((UserListsViewModel.Subscriber) fragment).onUserListsViewModelProvided(viewModelObservable);
    }

    if (fragment instanceof UserListsViewModel.Provider) {
      UserListsViewModel.Provider provider = (UserListsViewModel.Provider) fragment;
      viewModelObservableRelay.call(provider.userListsViewModelObservable());
    }
  }

  @Nullable
  @Override protected String getScreenName() {
    return "user_lists";
  }

  private void loadView() {
    // Called after setContentView, so the toolbar this inflates into is already in place.
    setCustomToolbarLayout(R.layout.action_bar_user_lists);
    ((UserListsViewModel.Subscriber) getCustomToolbarLayout()).onUserListsViewModelProvided(viewModelObservable);
  }

  private void bindToViewModel() {
    viewModelObservable
        .switchMap(UserListsViewModel::backObservable)
        .compose(bindToLifecycle())
        .subscribe(o -> onBackPressed());

    viewModelObservable
        .map(UserListsViewModel::workerFragmentClass)
        .compose(bindToLifecycle())
        .subscribe(this::addWorkerFragment);
  }
}
