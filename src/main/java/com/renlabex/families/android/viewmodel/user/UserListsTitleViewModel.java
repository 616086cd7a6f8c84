/*
 * Header row model exposing a title for a group of users.
 */
package com.renlabex.families.android.viewmodel.user;

public interface UserListsTitleViewModel extends UserListsCellViewModel {

  CharSequence title();
}
