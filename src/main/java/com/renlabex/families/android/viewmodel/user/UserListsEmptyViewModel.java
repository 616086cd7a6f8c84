/*
 * Marker for the row shown when loaded groups contain no users.
 */
package com.renlabex.families.android.viewmodel.user;

public interface UserListsEmptyViewModel extends UserListsCellViewModel {

}
