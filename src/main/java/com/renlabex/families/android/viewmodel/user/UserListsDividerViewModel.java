/*
 * Marker for the separator row placed after each user group.
 */
package com.renlabex.families.android.viewmodel.user;

public interface UserListsDividerViewModel extends UserListsCellViewModel {

}
