/*
 * Marker for the row shown when there are neither groups nor an error.
 */
package com.renlabex.families.android.viewmodel.user;

public interface UserListsIndeterminateViewModel extends UserListsCellViewModel {

}
