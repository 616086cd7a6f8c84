/*
 * Builds the user-lists rows from the parent's user-groups and error streams. Loaded groups give
 * an optional error row, then a title row, user rows and a divider for each group that has users.
 * With no groups, the list is a single error row or a loading row. The result is shared among
 * subscribers.
 */
package com.renlabex.families.android.viewmodel.user;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.model.User;
import com.renlabex.families.android.model.UserGroup;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

final class UserListsCollectionViewModelImpl extends BaseViewModelImpl
    implements UserListsCollectionViewModel {

  private final Observable<List<UserListsCellViewModel>> dataSourceObservable;

  UserListsCollectionViewModelImpl(UserListsViewModelInternal provider) {
    final UserListsErrorViewModel errorViewModel = new UserListsErrorViewModelImpl(provider);

    // combineLatest waits until both sources have emitted, then rebuilds the list on every new
    // value from either source.
    dataSourceObservable = Observable.combineLatest(
        provider.usersGroupsObservable(),
        provider.errorObservable().distinctUntilChanged(),
        (userGroups, error) -> {
          final List<UserListsCellViewModel> viewModels = new ArrayList<>();
          if (userGroups != null) {
            if (error != null) {
              viewModels.add(errorViewModel);
            }

            for (final UserGroup userGroup : userGroups) {
              // A group with zero users adds no rows at all.
              if (CollectionUtils.size(userGroup.users) == 0) {
                continue;
              }
              viewModels.add(new UserListsTitleViewModelImpl(userGroup));
              for (final User user : userGroup.users) {
                viewModels.add(new UserListsUserViewModelImpl(user));
              }
              viewModels.add(new UserListsDividerViewModelImpl());
            }

            // Remove trailing divider
            if (!viewModels.isEmpty()
                && viewModels.get(viewModels.size() - 1) instanceof UserListsDividerViewModel) {
              // Example: groups A (2 users) and B (1 user) give title A, two users, a divider,
              // title B and one user; B's divider is removed here.
              viewModels.remove(viewModels.size() - 1);
            }

            if (viewModels.isEmpty()) {
              // Reached only when there is no error and every group is empty.
              viewModels.add(UserListsEmptyViewModelImpl.INSTANCE);
            }
          } else {
            if (error != null) {
              viewModels.add(errorViewModel);
            } else {
              viewModels.add(UserListsIndeterminateViewModelImpl.INSTANCE);
            }
          }
          return viewModels;
        }).compose(ReplayingShare.instance());
  }

  @Override
  public Observable<List<UserListsCellViewModel>> dataSourceObservable() {
    return dataSourceObservable;
  }
}
