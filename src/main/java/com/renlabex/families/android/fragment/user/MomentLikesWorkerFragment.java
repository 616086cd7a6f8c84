package com.renlabex.families.android.fragment.user;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.model.User;
import com.renlabex.families.android.model.UserGroup;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.user.UserListsViewModel;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Fetches the users who liked a moment and feeds them, along with the
 * working and error states, to the {@link UserListsViewModel} it is given.
 */
public final class MomentLikesWorkerFragment
    extends BaseRetainedFragment
    implements UserListsViewModel.Subscriber {

  private static final String EXTRA_MOMENT_ID_KEY = ".moment_id";

  // Relays
  private final BehaviorRelay<UserListsViewModel> viewModelRelay;

  // Action1s
  private final Action1<List<UserGroup>> usersSuccess;
  private final Action1<Throwable> usersFailure;
  private final Action1<Boolean> usersWorking;

  // Subscriptions
  private Subscription workSubscription;

  {
    // The actions below read the relay when they run. A fetch starts only from a relay emission,
    // so a view model is always present.
    viewModelRelay = BehaviorRelay.create();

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
   * that will configure a {@link MomentLikesWorkerFragment} to fetch
   * {@link UserGroup} instances related to the moment with the given ID
   * @param momentId The ID of the moment to fetch
   *                 the {@link UserGroup} instances for
   * @return Extras that can be passed to the fragment
   */
  public static Bundle createExtraForMomentId(final String momentId) {
    final Bundle extras = new Bundle();
    extras.putString(EXTRA_MOMENT_ID_KEY, momentId);
    return extras;
  }

  // Fragment Lifecycle

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Every fetch request re-reads the current view model's extras. Missing extras or a missing
    // moment id means no fetch. A new view model replaces the previous trigger.
    final Observable<String> momentIdObservable = viewModelRelay
        .switchMap(viewModel -> viewModel.fetchUsersObservable()
            .map(ignored -> Optional.ofNullable(extractMomentId(viewModel.workerFragmentExtras())))
            .filter(Optional::isPresent)
            .map(Optional::get));

    momentIdObservable
        .compose(bindToLifecycle())
        .subscribe(this::fetchUsers);
  }

  // Work

  private void fetchUsers(final String momentId) {
    // Cancels any earlier request, so with overlapping triggers only the newest one reports
    // results and working state.
    RxUtils.unsubscribeIfNonNull(workSubscription);
    workSubscription = RestUtils.api()
        .getMoments()
        .likingUsers(momentId)
        .map(usersResponse -> {
          // The title comes from application resources, so it does not depend on the fragment
          // being attached.
          final String title          = FamiliesApp.getApp().getString(R.string.moment_single_like_user_lists_title);
          final Sequence<User> mapped = Sequence.of(usersResponse.users()).map(User::new);
          // There is always exactly one group, keyed by the moment id. No liking users still
          // yields that single group.
          final UserGroup group       = new UserGroup(momentId, title, mapped);
          return Collections.singletonList(group);
        })
        .compose(applyDefaultNetworkSchedulers())
        .compose(applyWorkingWhileSubscribed(usersWorking))
        .compose(bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(usersSuccess, usersFailure);
  }

  // Helpers

  @Nullable
  private String extractMomentId(@Nullable final Bundle extras) {
    if (extras == null) return null;
    return extras.getString(EXTRA_MOMENT_ID_KEY);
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
