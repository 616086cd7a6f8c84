/*
 * Displays user lists for view models that arrive as an observable. onUserListsViewModelProvided
 * stores the stream in a BehaviorSubject, and the instance initializer flattens it to the latest
 * view model. onViewCreated hands that flattened stream to the recycler view and routes each
 * routing request. Because the subject replays the last stream, a provider may call in before the
 * view exists.
 */
package com.renlabex.families.android.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseFragment;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.view.user.UserListsRecyclerView;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.user.UserListsViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Subscribes to {@link UserListsViewModel} instances through the {@link UserListsViewModel.Subscriber}
 * interface, hands them to the list view and performs the routing the view model requests.
 *
 * This is designed to be used alongside {@link UserListsWorkerFragment} &
 * {@link UserListsViewModel.Provider}.
 */
public final class UserListsFragment
    extends BaseFragment
    implements UserListsViewModel.Subscriber {

  // View Model
  private final BehaviorSubject<Observable<UserListsViewModel>> viewModelObservableSubject;
  private final Observable<UserListsViewModel> viewModelObservable;

  // UI
  @BindView(R.id.recycler_view) UserListsRecyclerView recyclerView;

  {
    viewModelObservableSubject = BehaviorSubject.create();
    // switchMap makes a newly provided stream replace the previous one.
    viewModelObservable = viewModelObservableSubject.switchMap(observable -> observable);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    return inflateAndBind(inflater, container, R.layout.fragment_channel_recipients);
  }

  @Override
  public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The recycler view gets the flattened stream, so it follows view model replacements itself.
    recyclerView.onUserListsViewModelProvided(viewModelObservable);

    // Only the latest view model's routing requests are acted on. The subscription ends with the
    // fragment's lifecycle binding.
    viewModelObservable
        .switchMap(BaseViewModel::routingRequestedObservable)
        .compose(bindToLifecycle())
        .subscribe(routeTuple -> Routing.route(getContext(), routeTuple.first, routeTuple.second));
  }

  @Override
  public void onUserListsViewModelProvided(final Observable<UserListsViewModel> viewModelObservable) {
    viewModelObservableSubject.onNext(viewModelObservable);
  }
}
