/*
 * Owns the recipient-selection view model and runs the recipients query for it, in a fragment that
 * survives configuration changes. The view model is built in onCreate from the activity intent and
 * saved state and held in a BehaviorSubject, which the provider method exposes cast to the
 * interface type. Each query request emitted by the view model starts a network call, and that
 * call's progress, result and error are written back into the view model.
 */
package com.renlabex.families.android.fragment.messages.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.model.ChannelRecipientsGroup;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.messages.select.ChannelSelectRecipientsViewModel;
import com.renlabex.families.android.viewmodel.messages.select.ChannelSelectRecipientsViewModelImpl;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

public final class ChannelSelectRecipientsWorkerFragment extends BaseRetainedFragment
    implements ChannelSelectRecipientsViewModel.Provider {

  private final BehaviorSubject<ChannelSelectRecipientsViewModelImpl> viewModelSubject =
      BehaviorSubject.create();

  /**
   * These callbacks read the subject's current value, so they rely on onCreate having pushed a
   * view model first.
   */
  private final Action1<List<ChannelRecipientsGroup>> querySuccess =
      recipients -> viewModelSubject.getValue().setAvailableRecipients(recipients);

  private final Action1<Throwable> queryFailure = throwable -> viewModelSubject.getValue().setQueryError(throwable);

  private final Action1<Boolean> updateQueryWorking = working -> viewModelSubject.getValue().setWorking(working);

  /**
   * Only one query runs at a time, because recipients() cancels the previous subscription before
   * starting the next.
   */
  private Subscription querySubscription;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Activity activity = getActivity();
    Intent intent = activity != null ? activity.getIntent() : null;
    viewModelSubject.onNext(ChannelSelectRecipientsViewModelImpl.with(intent, savedInstanceState));
    bindToViewModel();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    viewModelSubject.getValue().save(outState);
  }

  @Override public Observable<ChannelSelectRecipientsViewModel>
  channelSelectRecipientsViewModelObservable() {
    return viewModelSubject.cast(ChannelSelectRecipientsViewModel.class);
  }

  private void bindToViewModel() {
    // switchMap follows only the newest view model's query-request stream, and each emission
    // triggers a fresh fetch.
    viewModelSubject.switchMap(ChannelSelectRecipientsViewModelImpl::workerQueryObservable)
        .compose(bindToLifecycle())
        .subscribe(unit -> recipients());
  }

  private void recipients() {
    RxUtils.unsubscribeIfNonNull(querySubscription);
    // The working flag stays on for as long as the call is subscribed, and the call is cut off
    // when the fragment is destroyed.
    querySubscription = RestUtils.api()
        .getChannels()
        .recipients()
        .map(response -> response.recipients)
        .compose(applyDefaultNetworkSchedulers())
        .compose(applyWorkingWhileSubscribed(updateQueryWorking))
        .compose(bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(querySuccess, queryFailure);
  }
}
