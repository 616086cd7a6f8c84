package com.renlabex.families.android.fragment.user;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.model.UserGroup;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.user.UserListsViewModel;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Fetches the grouped recipients of a channel and feeds them, along with the
 * working and error states, to the {@link UserListsViewModel} it is given.
 */
public final class ChannelRecipientsWorkerFragment
    extends BaseRetainedFragment
    implements UserListsViewModel.Subscriber {

  /**
   * This key must match between createExtraForChannelId and extractChannelId.
   */
  private static final String EXTRA_CHANNEL_ID_KEY = ".channel_id";

  // Relays
  private final BehaviorRelay<UserListsViewModel> viewModelRelay;

  // Action1s
  private final Action1<List<UserGroup>> usersSuccess;
  private final Action1<Throwable> usersFailure;
  private final Action1<Boolean> usersWorking;

  // Subscriptions
  private Subscription workSubscription;

  {
    viewModelRelay = BehaviorRelay.create();

    // The actions read the relay when they run, so results go to the view model that is current
    // then. That may not be the one that asked. Fetches start only from a relay emission, so the
    // relay always holds a value here.
    usersSuccess = usersGroups -> {
      final UserListsViewModel viewModel = viewModelRelay.getValue();
      viewModel.setUsersGroups(usersGroups);
    };

    usersFailure = throwable -> {
      final UserListsViewModel viewModel = viewModelRelay.getValue();
      viewModel.setError(throwable);
    };

    usersWorking = isWorking -> {
      final UserListsViewModel viewModel = viewModelRelay.getValue();
      viewModel.setWorking(isWorking);
    };
  }

  // Extras Creation

  /**
   * Use this method to create a {@link Bundle}
   * that will configure a {@link ChannelRecipientsWorkerFragment} to fetch
   * {@link UserGroup} instances related to the channel with the given ID
   * @param channelId The ID of the channel to fetch
   *                  the {@link UserGroup} instances for
   * @return Extras that can be passed to the fragment
   */
  public static Bundle createExtraForChannelId(final String channelId) {
    final Bundle extras = new Bundle();
    extras.putString(EXTRA_CHANNEL_ID_KEY, channelId);
    return extras;
  }

  // Fragment Lifecycle

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Every fetch request from the current view model re-reads its extras. Missing extras or a
    // missing channel id means no fetch. A new view model replaces the previous trigger.
    final Observable<String> channelIdObservable = viewModelRelay
        .switchMap(viewModel -> viewModel.fetchUsersObservable()
            .map(ignored -> Optional.ofNullable(extractChannelId(viewModel.workerFragmentExtras())))
            .filter(Optional::isPresent)
            .map(Optional::get));

    channelIdObservable
        .compose(bindToLifecycle())
        .subscribe(this::fetchUsers);
  }

  // Work

  private void fetchUsers(final String channelId) {
    // Cancels any earlier request, so with overlapping triggers only the newest one reports
    // results and working state.
    RxUtils.unsubscribeIfNonNull(workSubscription);
    workSubscription = RestUtils.api()
        .getChannels()
        .channelGroupedUsers(channelId)
        .map(response -> response.groupedUsers)
        .compose(applyDefaultNetworkSchedulers())
        .compose(applyWorkingWhileSubscribed(usersWorking))
        .compose(bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(usersSuccess, usersFailure);
  }

  // Helpers

  @Nullable
  private String extractChannelId(@Nullable final Bundle extras) {
    // A null here is filtered out before fetchUsers, so no request is made.
    if (extras == null) return null;
    return extras.getString(EXTRA_CHANNEL_ID_KEY);
  }

  // View Model

  @Override
  public void onUserListsViewModelProvided(final Observable<UserListsViewModel> viewModelObservable) {
    // Feeds view models into the relay until the fragment is destroyed.
    viewModelObservable
        .compose(bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(viewModelRelay::call);
  }
}
