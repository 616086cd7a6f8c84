/*
 * Common marker supertype for the row models in the user-lists list.
 */
package com.renlabex.families.android.viewmodel.user;

import com.renlabex.families.android.viewmodel.BaseViewModel;

public interface UserListsCellViewModel extends BaseViewModel {

}
