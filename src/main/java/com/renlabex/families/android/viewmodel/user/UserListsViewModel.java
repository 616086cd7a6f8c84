/*
 * Declares the contract of the user-lists screen: child view models for the action bar and the
 * collection, a back signal, the retained worker fragment class and extras to host, a fetch
 * trigger, and setters that feed users groups, working state and errors back in. Provider and
 * Subscriber let one party hand the model's observable to another.
 */
package com.renlabex.families.android.viewmodel.user;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.UserGroup;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface UserListsViewModel extends BaseViewModel {

    Observable<UserListsActionViewModel> actionViewModelObservable();

    Observable<UserListsCollectionViewModel> collectionViewModelObservable();

    Observable<Unit> backObservable();

    Class<? extends BaseRetainedFragment> workerFragmentClass();

    @Nullable
    Bundle workerFragmentExtras();

    Observable<Unit> fetchUsersObservable();

    void setUsersGroups(List<UserGroup> usersGroups);

    void setWorking(boolean working);

    void setError(@Nullable Throwable error);

    interface Provider {
        Observable<UserListsViewModel> userListsViewModelObservable();
    }

    interface Subscriber {
        void onUserListsViewModelProvided(Observable<UserListsViewModel> userListsViewModelObservable);
    }
}
