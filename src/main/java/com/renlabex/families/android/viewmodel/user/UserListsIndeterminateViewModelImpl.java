/*
 * Stateless loading row exposed as one shared instance, so each list without groups or an error
 * reuses the same object.
 */
package com.renlabex.families.android.viewmodel.user;

import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

final class UserListsIndeterminateViewModelImpl extends BaseViewModelImpl
    implements UserListsIndeterminateViewModel {

  static final UserListsIndeterminateViewModelImpl INSTANCE =
      new UserListsIndeterminateViewModelImpl();

  private UserListsIndeterminateViewModelImpl() {
  }
}
