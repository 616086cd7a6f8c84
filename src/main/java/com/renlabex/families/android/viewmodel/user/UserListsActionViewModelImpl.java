/*
 * Action bar model that delegates to its parent user-lists view model, taking the title from the
 * parent's resource id and forwarding back.
 */
package com.renlabex.families.android.viewmodel.user;

import android.content.Context;

import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;

final class UserListsActionViewModelImpl extends BaseViewModelImpl
    implements UserListsActionViewModel {

  private final UserListsViewModelInternal parentViewModel;

  UserListsActionViewModelImpl(UserListsViewModelInternal parentViewModel) {
    this.parentViewModel = parentViewModel;
  }

  @Override
  public Observable<? extends CharSequence> titleObservable(Context context) {
    // Resolves the string on each call and emits it as a single value, then completes.
    return Observable.just(context.getString(parentViewModel.titleResId()));
  }

  @Override
  public void back() {
    parentViewModel.back();
  }
}
