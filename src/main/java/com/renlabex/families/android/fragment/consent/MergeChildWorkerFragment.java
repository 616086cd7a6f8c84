/*
 * Retained fragment that owns a MergeChildViewModelImpl, built from the host activity's intent and
 * the saved state, and exposes it as a MergeChildViewModel. When the view model emits an
 * invitation and child pair, the fragment accepts the guardian invitation through the API and then
 * fetches the current user. It stores that user in Session and hands the outcome back to the view
 * model. The working flag is updated while the request is subscribed. onCreate must fill the
 * subject before any callback calls getValue().
 */
package com.renlabex.families.android.fragment.consent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.model.User;
import com.renlabex.families.android.model.entity.Child;
import com.renlabex.families.android.model.entity.Invitation;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.consent.MergeChildViewModel;
import com.renlabex.families.android.viewmodel.consent.MergeChildViewModelImpl;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

public final class MergeChildWorkerFragment extends BaseRetainedFragment implements MergeChildViewModel.Provider {
  private final BehaviorSubject<MergeChildViewModelImpl> viewModelSubject = BehaviorSubject.create();

  private Subscription workSubscription;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Activity activity = getActivity();
    // With no host activity, a null intent is passed to the view model factory.
    Intent intent = activity != null ? activity.getIntent() : null;

    // The subject is filled before bindToViewModel, so the binding receives this view model
    // immediately.
    viewModelSubject.onNext(MergeChildViewModelImpl.with(intent, savedInstanceState, takeUntilDestroyLifecycle()));

    bindToViewModel();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    viewModelSubject.getValue().save(outState);
  }

  @Override
  public Observable<MergeChildViewModel> mergeChildViewModelObservable() {
    // cast exposes the implementation only through its interface.
    return viewModelSubject.cast(MergeChildViewModel.class);
  }

  private void bindToViewModel() {
    viewModelSubject
        .switchMap(MergeChildViewModelImpl::acceptInvitationWithChildObservable)
        .compose(bindToLifecycle())
        .subscribe(pair -> acceptInvitationWithChild(pair.first, pair.second));
  }

  private void acceptInvitationWithChild(Invitation invitation, Child child) {
    // A previous request is cancelled, so only the latest acceptance can report back.
    RxUtils.unsubscribeIfNonNull(workSubscription);
    workSubscription = RestUtils.api().getInvitations()
        .acceptGuardianInvitation(invitation.id(), child.renlabexId())
        .switchMap(__ -> RestUtils.api().getUsers().me())
        .map(userResponse -> Tuple.create(userResponse.user, child))
        .compose(applyDefaultNetworkSchedulers())
        .compose(applyWorkingWhileSubscribed(updateWorking))
        .compose(bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(acceptSuccess, acceptFailure);
  }

  /**
   * The session user is updated before the view model is told of success.
   */
  private final Action1<Tuple2<User, Child>> acceptSuccess = pair -> {
    Session.updateUser(pair.first.asEntity());
    viewModelSubject.getValue().acceptSuccess(getContext(), pair.second);
  };

  private final Action1<Throwable> acceptFailure = e ->
      viewModelSubject.getValue().setAcceptFailure(getContext(), e);

  private final Action1<Boolean> updateWorking = working ->
      viewModelSubject.getValue().setWorking(working);
}
