/*
 * Widens the public user-lists contract with package-private access to the users groups and error
 * streams, the title resource, and back and fetch triggers.
 */
package com.renlabex.families.android.viewmodel.user;

import androidx.annotation.StringRes;

import com.renlabex.families.android.model.UserGroup;

import java.util.List;

import rx.Observable;

interface UserListsViewModelInternal extends UserListsViewModel {

    Observable<List<UserGroup>> usersGroupsObservable();

    Observable<Throwable> errorObservable();

    @StringRes
    int titleResId();

    void back();

    void fetchUsers();
}
