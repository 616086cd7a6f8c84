package com.renlabex.families.android.fragment.user;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.model.User;
import com.renlabex.families.android.model.UserGroup;
import com.renlabex.families.android.model.entity.Child;
import com.renlabex.families.android.utility.FunctionalUtils;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.user.UserListsViewModel;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

/**
 * Feeds the story children passed in the view model's extras to the
 * {@link UserListsViewModel} it is given, as a single user group.
 */
public final class StoryShowChildrenWorkerFragment
    extends BaseRetainedFragment
    implements UserListsViewModel.Subscriber {

  // Constants
  private static final String EXTRA_CHILDREN_KEY = ".story_children";

  // View Model
  private final BehaviorRelay<UserListsViewModel> viewModelRelay;

  {
    viewModelRelay = BehaviorRelay.create();
  }

  // Extras Creation

  /**
   * Use this method to create a {@link Bundle}
   * that will configure a {@link StoryShowChildrenWorkerFragment} to list
   * the given story children
   * @param storyChildren The story children to display
   * @return Extras that can be passed to the fragment
   */
  public static Bundle createExtra(final ArrayList<Child> storyChildren) {
    final Bundle extras = new Bundle();
    extras.putParcelableArrayList(EXTRA_CHILDREN_KEY, storyChildren);
    return extras;
  }

  // Helpers

  private Optional<List<Child>> extractStoryChildren(@Nullable final Bundle extras) {
    return Optional.ofNullable(extras)
        .map(bundle -> bundle.getParcelableArrayList(EXTRA_CHILDREN_KEY));
  }

  // Fragment Lifecycle

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Missing extras or children give an empty stream for that view model, so no group is set.
    // Otherwise every fetch request re-emits the same children. A new view model replaces the
    // previous one.
    final Observable<List<Child>> storyChildrenObservable = viewModelRelay
        .switchMap(viewModel -> extractStoryChildren(viewModel.workerFragmentExtras())
            .map(storyChildren -> viewModel.fetchUsersObservable().map(ignored -> storyChildren))
            .orElse(Observable.empty()));

    storyChildrenObservable
        .compose(bindToLifecycle())
        .subscribe(this::mapChildrenToUsers);
  }

  // Mapping

  private void mapChildrenToUsers(final List<Child> storyChildren) {
    // The list is presized to the number of children.
    final List<User> mappedUsers = FunctionalUtils.map(storyChildren, User::new, new ArrayList<>(storyChildren.size()));
    // This is reached only from a relay emission, so the relay holds a view model.
    final UserListsViewModel viewModel = viewModelRelay.getValue();
    // The id is fixed because this fragment only ever builds one group.
    final String groupId = "1";
    // requireContext throws if the fragment is detached when a fetch is requested.
    final String groupTitle = requireContext().getString(R.string.story_show_children_list_title);
    final UserGroup userGroup = new UserGroup(groupId, groupTitle, mappedUsers);
    viewModel.setUsersGroups(Collections.singletonList(userGroup));
  }

  // View Model

  @Override
  public void onUserListsViewModelProvided(final Observable<UserListsViewModel> viewModelObservable) {
    // Feeds view models into the relay until the fragment is destroyed.
    viewModelObservable
        .compose(bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(viewModelRelay);
  }
}
