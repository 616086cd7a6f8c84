/*
 * Builds the recipient list's cells from the parent's groups, query, response flag and query
 * error. The inner combineLatest turns groups and the trimmed query into title and user cells. The
 * outer one replaces that list with a single error, loading or empty cell when one applies. The
 * error and empty cells are created once and reused in every emission.
 */
package com.renlabex.families.android.viewmodel.messages.select;

import android.text.TextUtils;

import com.renlabex.families.android.model.ChannelRecipientsGroup;
import com.renlabex.families.android.model.User;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

final class ChannelSelectRecipientsCollectionViewModelImpl extends BaseViewModelImpl
    implements ChannelSelectRecipientsCollectionViewModel {

  private final ChannelSelectRecipientsViewModelInternal parentViewModel;
  private final ChannelSelectRecipientsErrorCellViewModel errorViewModel;
  private final ChannelSelectRecipientsEmptyCellViewModel emptyViewModel;

  ChannelSelectRecipientsCollectionViewModelImpl(
      ChannelSelectRecipientsViewModelInternal parentViewModel) {
    this.parentViewModel = parentViewModel;
    this.errorViewModel = new ChannelSelectRecipientsErrorCellViewModelImpl(parentViewModel);
    this.emptyViewModel = new ChannelSelectRecipientsEmptyCellViewModelImpl(parentViewModel);
  }

  @Override
  public Observable<List<? extends ChannelSelectRecipientsCellViewModel>> dataSourceObservable() {
    // combineLatest emits nothing until every source has emitted at least once. After that, any
    // source emitting rebuilds the result.
    return Observable.combineLatest(
        Observable.combineLatest(parentViewModel.availableGroupsObservable(),
            parentViewModel.queryObservable()
                .map(String::trim)
                .distinctUntilChanged(),
            (groups, query) -> {
              // Capacity is one title cell per group plus its users. Groups with 3 users and with
              // null users give 1+3 + 1+0 = 5.
              final int count = Sequence.of(groups)
                  .reduce(0, (sum, group) -> sum + 1 + CollectionUtils.size(group.users));
              final List<ChannelSelectRecipientsCellViewModel> viewModels =
                  new ArrayList<>(count);

              // Without a query, every group contributes its title cell, with its index, followed
              // by all its users. A null users list is treated as empty.
              if (TextUtils.isEmpty(query)) {
                for (int i = 0; i < groups.size(); i++) {
                  final ChannelRecipientsGroup group = groups.get(i);
                  viewModels.add(new ChannelSelectRecipientsTitleCellViewModelImpl(group, i));
                  for (User user : Objects.firstNonNull(group.users, Collections.<User>emptyList())) {
                    viewModels.add(new ChannelSelectRecipientsUserCellViewModelImpl(parentViewModel,
                        user));
                  }
                }
              } else {
                // With a query, only user cells are built, with no titles. Each user whose display
                // name contains the query, ignoring case, is kept. A user listed in two groups
                // appears twice.
                for (ChannelRecipientsGroup group : groups) {
                  for (User user : Objects.firstNonNull(group.users,
                      Collections.<User>emptyList())) {
                    if (user.displayName.toLowerCase().contains(query.toLowerCase())) {
                      viewModels.add(new ChannelSelectRecipientsUserCellViewModelImpl(
                          parentViewModel, user));
                    }
                  }
                }
              }
              return viewModels;
            }),
        parentViewModel.receivedSuccessfulResponseObservable(),
        parentViewModel.queryErrorObservable(),
        (viewModels, receivedSuccessfulResponse, queryError) -> {
          // Priority order: a query error shows the error cell, no successful response yet shows
          // the loading cell, and no matching cells shows the empty cell. Only otherwise is the
          // built list shown.
          if (queryError != null) {
            return Collections.<ChannelSelectRecipientsCellViewModel>singletonList(errorViewModel);
          } else if (!receivedSuccessfulResponse) {
            return Collections.<ChannelSelectRecipientsCellViewModel>singletonList(
                ChannelSelectRecipientsIndeterminateCellViewModelImpl.INSTANCE);
          } else if (CollectionUtils.size(viewModels) == 0) {
            return Collections.<ChannelSelectRecipientsCellViewModel>singletonList(emptyViewModel);
          } else {
            return viewModels;
          }
        });
  }
}
