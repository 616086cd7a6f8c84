/*
 * Shows the recipient-picking screen. A tag edit text and a recycler view share one stream of view
 * models, and the fragment opens the compose screen whenever the current view model asks for it. A
 * provider can hand over the view-model stream, or replace it, at any time through the subscriber
 * callback, and only the newest stream is followed. A successful compose result is handed back to
 * whichever view model is current.
 */
package com.renlabex.families.android.fragment.messages.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseFragment;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.view.messages.select.ChannelSelectRecipientsRecyclerView;
import com.renlabex.families.android.view.messages.select.ChannelSelectRecipientsTagEditText;
import com.renlabex.families.android.viewmodel.messages.select.ChannelSelectRecipientsViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class ChannelSelectRecipientsFragment extends BaseFragment
    implements ChannelSelectRecipientsViewModel.Subscriber {
  /**
   * Ties the compose route to onActivityResult; results carrying any other request code are
   * ignored.
   */
  private static final int CHANNEL_COMPOSE_REQUEST_CODE = 1;

  @BindView(R.id.tag_edit_text) ChannelSelectRecipientsTagEditText tagEditText;
  @BindView(R.id.recycler_view) ChannelSelectRecipientsRecyclerView recyclerView;

  /**
   * Keeps the latest stream given by a provider; as a BehaviorSubject it replays a stream given
   * before onViewCreated to the subscriptions made there.
   */
  private final BehaviorSubject<Observable<ChannelSelectRecipientsViewModel>>
      viewModelObservableSubject = BehaviorSubject.create();
  /**
   * switchMap drops the previous provider's stream when a new one arrives, so views only see view
   * models from the newest provider.
   */
  private final Observable<ChannelSelectRecipientsViewModel> viewModelObservable =
      viewModelObservableSubject.switchMap(viewModel -> viewModel);

  /**
   * Publish-only, so a result emitted while nothing is subscribed is lost; it is subscribed in
   * onViewCreated.
   */
  private final PublishSubject<Intent> composeChannelResultSubject = PublishSubject.create();

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflateAndBind(inflater, container, R.layout.fragment_channel_select_recipients);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    tagEditText.onChannelSelectRecipientsViewModelProvided(viewModelObservable);
    recyclerView.onChannelSelectRecipientsViewModelProvided(viewModelObservable);

    // Each compose request from the current view model opens the compose screen for a result,
    // passing the view model's bundle along.
    viewModelObservable.switchMap(ChannelSelectRecipientsViewModel::composeChannelObservable)
        .compose(bindToLifecycle())
        .subscribe(bundle -> Routing.routeForResult(this, Routing.CHANNEL_COMPOSE, CHANNEL_COMPOSE_REQUEST_CODE, bundle));

    // Pairs each returned intent with one current view model, since take(1) reads a single value
    // and completes, then lets that view model handle the result; if no view model has arrived
    // yet, the pairing waits for one.
    composeChannelResultSubject.switchMap(
        intent -> viewModelObservable.take(1).map(viewModel -> Tuple.create(viewModel, intent)))
        .compose(bindToLifecycle())
        .subscribe(tuple -> tuple.first.onComposeChannel(tuple.second));
  }

  @Override public void onChannelSelectRecipientsViewModelProvided(
      Observable<ChannelSelectRecipientsViewModel> viewModelObservable) {
    viewModelObservableSubject.onNext(viewModelObservable);
  }

  @Override public void onActivityResult(
      int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only OK results for the compose request are forwarded; cancelled results and other requests
    // are dropped.
    if (requestCode == CHANNEL_COMPOSE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
      composeChannelResultSubject.onNext(data);
    }
  }
}
