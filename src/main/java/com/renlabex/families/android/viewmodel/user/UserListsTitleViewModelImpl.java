/*
 * Header row for one user group, taking its title from the group's name.
 */
package com.renlabex.families.android.viewmodel.user;

import com.renlabex.families.android.model.UserGroup;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

final class UserListsTitleViewModelImpl extends BaseViewModelImpl
    implements UserListsTitleViewModel {

  private final CharSequence title;
  private final int hashCode;

  UserListsTitleViewModelImpl(UserGroup userGroup) {
    this.title = userGroup.name;
    // Captures the group's hash once, at construction, and returns that value from hashCode.
    this.hashCode = userGroup.hashCode();
  }

  @Override
  public CharSequence title() {
    return title;
  }

  @Override
  public int hashCode() {
    return hashCode;
  }
}
