/*
 * Fetches the users who liked a story and hands them to the received UserListsViewModel as a
 * single group. The view model arrives in a relay. onCreate switches to the latest view model,
 * reads a StoryDescriptor from its workerFragmentExtras, and calls fetchUsers on each
 * fetchUsersObservable emission. Results, errors and working state return through three callbacks
 * that read the relay's current view model.
 */
package com.renlabex.families.android.fragment.user;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.model.User;
import com.renlabex.families.android.model.UserGroup;
import com.renlabex.families.android.model.entity.UsersResponse;
import com.renlabex.families.android.utility.FunctionalUtils;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryDescriptor;
import com.renlabex.families.android.viewmodel.user.UserListsViewModel;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public final class StoryShowLikesWorkerFragment
    extends BaseRetainedFragment
    implements UserListsViewModel.Subscriber {

  /**
   * This key is shared by createExtra and extractStoryDescriptor. The extras are read from the
   * view model, not from the fragment arguments.
   */
  private static final String EXTRA_STORY_DESCRIPTOR_KEY = ".story_descriptor";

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

    // Each callback reads getValue when it runs, so it targets whichever view model is current
    // when the response lands. A fetch only starts after the relay has a view model.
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

  // Extras creation

  /**
   * Create the extras required to configure a {@link StoryShowLikesWorkerFragment}.
   * @param storyDescriptor The story descriptor whose liking users are to be listed.
   * @return Extras that can be passed to the fragment
   */
  public static Bundle createExtra(final StoryDescriptor storyDescriptor) {
    Bundle extras = new Bundle();
    extras.putParcelable(EXTRA_STORY_DESCRIPTOR_KEY, storyDescriptor);
    return extras;
  }

  // Helpers

  private Optional<StoryDescriptor> extractStoryDescriptor(@Nullable final Bundle extras) {
    // Returns empty when the view model has no extras.
    return Optional.ofNullable(extras)
        .map(bundle -> bundle.getParcelable(EXTRA_STORY_DESCRIPTOR_KEY));
  }

  // Fragment Lifecycle

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // A view model without a descriptor gives Observable.empty, so it never triggers a fetch.
    // switchMap drops the previous view model's trigger when a new one arrives.
    final Observable<StoryDescriptor> storyObservable = viewModelRelay
        .switchMap(viewModel -> extractStoryDescriptor(viewModel.workerFragmentExtras())
            .map(storyDescriptor -> viewModel.fetchUsersObservable().map(ignored -> storyDescriptor))
            .orElse(Observable.empty()));

    storyObservable
        .compose(bindToLifecycle())
        .subscribe(this::fetchUsers);
  }

  // Work

  @SuppressWarnings("ConstantConditions")
  private void fetchUsers(final StoryDescriptor storyDescriptor) {
    // A null type falls back to families_moment. For example, "education_story" uses the stories
    // endpoint, while null or any other value reaches the moments endpoint through default.
    final String storyType = Objects.firstNonNull(storyDescriptor.type(), "families_moment");

    final Observable<UsersResponse> response;
    switch (storyType) {
      case "education_story":
        response = RestUtils.api().getStories().likingUsers(storyDescriptor.id());
        break;
      default:
      case "families_moment":
        response = RestUtils.api().getMoments().likingUsers(storyDescriptor.id());
        break;
    }

    // Cancelling the earlier request means only the latest fetch reports results and working
    // state.
    RxUtils.unsubscribeIfNonNull(workSubscription);
    workSubscription = response
        .map(usersResponse -> {
          // Both story types use the same title. requireContext throws if the fragment is detached
          // when the response is mapped.
          final String title = requireContext().getString(R.string.moment_single_like_user_lists_title);
          // The output list is pre-sized to the number of users in the response.
          final List<User> mappedUsers = FunctionalUtils.map(usersResponse.users(), User::new, new ArrayList<>(usersResponse.users().size()));
          // The story id doubles as the group id.
          final UserGroup userGroup = new UserGroup(storyDescriptor.id(), title, mappedUsers);
          return Collections.singletonList(userGroup);
        })
        .compose(applyDefaultNetworkSchedulers())
        .compose(applyWorkingWhileSubscribed(usersWorking))
        .compose(bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(usersSuccess, usersFailure);
  }

  // View Model

  @Override
  public void onUserListsViewModelProvided(final Observable<UserListsViewModel> viewModelObservable) {
    // Forwarding stops at DESTROY, so the retained relay stops receiving view models once the
    // fragment is destroyed.
    viewModelObservable
        .compose(bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(viewModelRelay);
  }
}
