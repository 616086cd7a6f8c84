/*
 * Stateless empty-state row exposed as one shared instance; the private constructor stops other
 * instances being made.
 */
package com.renlabex.families.android.viewmodel.user;

import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

final class UserListsEmptyViewModelImpl extends BaseViewModelImpl
    implements UserListsEmptyViewModel {

  static final UserListsEmptyViewModelImpl INSTANCE = new UserListsEmptyViewModelImpl();

  private UserListsEmptyViewModelImpl() {
  }
}
