/*
 * Shows the list of message channels and ties it to view models handed in through the two Provided
 * callbacks. Each callback's observable is kept in a BehaviorSubject of observables and flattened
 * with switchMap, so a newer provider replaces the old one and subscribers made later still
 * receive it. RESUME and PAUSE reach the channel view model, and its routing requests are carried
 * out. The dashboard's messages action button opens recipient selection, and an OK result from it
 * is handed to the channel view model as a new channel.
 */
package com.renlabex.families.android.fragment.dashboard.messages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.dashboard.BaseDashboardFragment;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.Analytics;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.view.messages.channels.ChannelsRecyclerView;
import com.renlabex.families.android.view.messages.channels.ChannelsRefreshLayout;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.dashboard.DashboardViewModel;
import com.renlabex.families.android.viewmodel.messages.channels.ChannelsViewModel;
import com.renlabex.families.android.viewmodel.messages.select.ChannelSelectRecipientsViewModel;
import com.renlabex.families.android.viewmodel.messages.select.ChannelSelectRecipientsViewModelImpl;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class ChannelsFragment extends BaseDashboardFragment
    implements ChannelsViewModel.Subscriber, DashboardViewModel.Subscriber {
  /**
   * Marks the recipient-selection result in onActivityResult; results under any other request code
   * are ignored there.
   */
  private static final int CREATE_CHANNEL_REQUEST_CODE = 1;

  @BindView(R.id.swipe_refresh) ChannelsRefreshLayout refreshLayout;
  @BindView(R.id.recycler_view) ChannelsRecyclerView recyclerView;

  private final BehaviorSubject<Observable<ChannelsViewModel>> viewModelObservableSubject =
      BehaviorSubject.create();
  private final Observable<ChannelsViewModel> viewModelObservable =
      viewModelObservableSubject.switchMap(o -> o);

  private final BehaviorSubject<Observable<DashboardViewModel>> dashboardViewModelObservableSubject =
      BehaviorSubject.create();
  private final Observable<DashboardViewModel> dashboardViewModelObservable =
      dashboardViewModelObservableSubject.switchMap(o -> o);

  private final PublishSubject<Intent> createChannelResultSubject = PublishSubject.create();

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Each lifecycle event switches to the view-model stream, so a view model that arrives later
    // is paired with the latest event already seen and still gets onResume if that event was
    // RESUME; every other event type is dropped by the switch.
    lifecycle()
        .switchMap(e -> viewModelObservable.map(vm -> Tuple.create(vm, e)))
        .compose(bindToLifecycle())
        .subscribe(ve -> {
          switch (ve.second) {
            case RESUME:
              ve.first.onResume();
              break;

            case PAUSE:
              ve.first.onPause();
              break;
          }
        });
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflateAndBind(inflater, container, R.layout.fragment_channels);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Both views subscribe to the same flattened stream, so they follow a replacement view model
    // together with this fragment.
    refreshLayout.onChannelsViewModelProvided(viewModelObservable);
    recyclerView.onChannelsViewModelProvided(viewModelObservable);

    // Routing requests from whichever view model is current are passed to Routing.route with this
    // fragment's context, both halves of the pair unchanged.
    viewModelObservable
        .switchMap(BaseViewModel::routingRequestedObservable)
        .compose(bindToLifecycle())
        .subscribe(uw -> Routing.route(getContext(), uw.first, uw.second));

    // Only action-button events of type ACTION_MESSAGES open recipient selection. The result comes
    // back through onActivityResult under CREATE_CHANNEL_REQUEST_CODE.
    dashboardViewModelObservable
        .switchMap(vm -> vm.actionButtonEventsObservable())
        .filter(ae -> ae.type == DashboardViewModel.ACTION_MESSAGES)
        .compose(bindToLifecycle())
        .subscribe(ae -> {
          Routing.routeForResult(this,
              Routing.CHANNEL_SELECT_RECIPIENTS,
              CREATE_CHANNEL_REQUEST_CODE,
              new ChannelSelectRecipientsViewModelImpl.Builder().type(ChannelSelectRecipientsViewModel.TYPE_COMPOSE)
                  .build());
        });

    // Each OK result waits for an available view model, takes just one, and calls onCreateChannel
    // once; a newer result arriving before any view model exists replaces the pending one.
    createChannelResultSubject
        .switchMap(intent -> viewModelObservable.take(1).map(vm -> Tuple.create(vm, intent)))
        .compose(bindToLifecycle())
        .subscribe(vi -> vi.first.onCreateChannel(vi.second));
  }

  /**
   * May be called before or after the view exists, because the BehaviorSubject keeps the latest
   * observable for the subscriptions made in onViewCreated.
   */
  @Override
  public void onChannelsViewModelProvided(Observable<ChannelsViewModel> channelsViewModelObservable) {
    viewModelObservableSubject.onNext(channelsViewModelObservable);
  }

  @Override public void onDashboardViewModelProvided(Observable<DashboardViewModel> dashboardViewModelObservable) {
    dashboardViewModelObservableSubject.onNext(dashboardViewModelObservable);
  }

  /**
   * Records the messages screen on every resume, not only on first display.
   */
  @Override public void onResume() {
    super.onResume();
    Analytics.trackScreen("messages");
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Cancelled results are not forwarded, so onCreateChannel only receives data from a completed
    // selection.
    if (requestCode == CREATE_CHANNEL_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
      createChannelResultSubject.onNext(data);
    }
  }
}
