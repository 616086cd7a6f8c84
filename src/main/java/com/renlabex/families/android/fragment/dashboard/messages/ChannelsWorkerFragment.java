/*
 * Retained worker that owns the channels view model and loads pages of channels from the REST API
 * into it. The view model, built in onCreate from the saved state, sits in a BehaviorSubject that
 * exposes it to providers and feeds its first-page and next-page requests back to the loaders.
 * Channel change events dispatched elsewhere are applied to that same view model. The newest
 * notification date from responses is recorded as the channels' latest activity once the list has
 * stayed visible.
 */
package com.renlabex.families.android.fragment.dashboard.messages;

import android.os.Bundle;

import com.renlabex.families.android.account.LatestActivity;
import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.model.Channel;
import com.renlabex.families.android.model.response.ChannelsResponse;
import com.renlabex.families.android.utility.ChannelChangeDispatchUtils;
import com.renlabex.families.android.utility.DateUtils;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.messages.channels.ChannelsViewModel;
import com.renlabex.families.android.viewmodel.messages.channels.ChannelsViewModelImpl;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

public final class ChannelsWorkerFragment extends BaseRetainedFragment
    implements ChannelsViewModel.Provider {
  /**
   * Holds the single view model; the Action1 fields read it with getValue, so they need onCreate
   * to have pushed one before any load finishes.
   */
  private final BehaviorSubject<ChannelsViewModelImpl> viewModelSubject =
      BehaviorSubject.create();
  /**
   * Starts as null, which the visibility pipeline filters out until a response carries a
   * notification date.
   */
  private final BehaviorSubject<Date> latestActivityDateSubject =
      BehaviorSubject.create((Date) null);

  private final Action1<List<Channel>> firstPageSuccess =
      c -> viewModelSubject.getValue().setChannels(c);

  private final Action1<List<Channel>> nextPageSuccess =
      c -> viewModelSubject.getValue().appendChannels(c);

  private final Action1<Throwable> firstPageFailure =
      t -> viewModelSubject.getValue().setFirstPageError(t);

  private final Action1<Throwable> nextPageFailure =
      t -> viewModelSubject.getValue().setNextPageError(t);

  private final Action1<Boolean> updateWorking =
      w -> viewModelSubject.getValue().setWorking(w);

  /**
   * A response without meta leaves the last recorded date in place.
   */
  private final Action1<ChannelsResponse> updateLatestActivity =
      r -> Optional.ofNullable(r.meta)
          .map(m -> m.notificationDate)
          .ifPresent(latestActivityDateSubject::onNext);

  private Subscription workSubscription;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The view model must be in the subject before bindToViewModel runs, because those
    // subscriptions switch on its current value.
    viewModelSubject.onNext(ChannelsViewModelImpl.with(savedInstanceState));

    bindToViewModel();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override public Observable<ChannelsViewModel> channelsViewModelObservable() {
    return viewModelSubject.cast(ChannelsViewModel.class);
  }

  private void bindToViewModel() {
    viewModelSubject
        .switchMap(ChannelsViewModelImpl::loadFirstPageObservable)
        .compose(bindToLifecycle())
        .subscribe(__ -> loadFirstPage());

    viewModelSubject
        .switchMap(ChannelsViewModelImpl::loadNextPageObservable)
        .compose(bindToLifecycle())
        .subscribe(this::loadNextPage);

    // Type INVALIDATED both updates the channel and reloads from the first page. Any type other
    // than ADDED to INVALIDATED throws inside this subscriber.
    ChannelChangeDispatchUtils.channelChangeObservable()
        .compose(bindToLifecycle())
        .subscribe(c -> {
          ChannelsViewModelImpl viewModel = viewModelSubject.getValue();

          switch (c.type) {
            case ChannelChangeDispatchUtils.Change.UPDATED:
              viewModel.channelUpdated(c.channel);
              break;

            case ChannelChangeDispatchUtils.Change.ADDED:
              viewModel.channelAdded(c.channel);
              break;

            case ChannelChangeDispatchUtils.Change.DELETED:
              viewModel.channelDeleted(c.channel);
              break;

            case ChannelChangeDispatchUtils.Change.INVALIDATED:
              viewModel.channelUpdated(c.channel);
              viewModel.refresh();
              break;

            default:
              throw new IllegalArgumentException("type == " + c.type);
          }
        });

    // The date is written only after the list has stayed visible for 1.5 seconds: if visibility
    // turns false first, switchMap drops the pending delayed date, and distinctUntilChanged stops
    // the same date being written again when the list becomes visible later.
    viewModelSubject
        .switchMap(ChannelsViewModelImpl::isVisibleObservable)
        .switchMap(v ->
            (v)
                ? latestActivityDateSubject
                    .filter(RxUtils.nonNull())
                    .delay(1500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                : Observable.<Date>never())
        .compose(bindToLifecycle())
        .distinctUntilChanged()
        .subscribe(lad -> LatestActivity.setLatestActivityLocal(LatestActivity.LATEST_ACTIVITY_CHANNELS, lad));
  }

  private void loadFirstPage() {
    // Cancelling the previous request keeps a single load in flight, so a refresh started during a
    // next-page load discards that page.
    RxUtils.unsubscribeIfNonNull(workSubscription);
    // Requests 15 channels; the response meta updates the latest-activity date before the list
    // replaces the view model's channels, and the request ends when the fragment is destroyed.
    workSubscription = RestUtils.api().getChannels()
        .channels(15)
        .doOnNext(updateLatestActivity)
        .map(r -> r.channels)
        .compose(this.<List<Channel>>applyDefaultNetworkSchedulers())
        .compose(this.<List<Channel>>applyWorkingWhileSubscribed(updateWorking))
        .compose(bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(firstPageSuccess, firstPageFailure);
  }

  private void loadNextPage(Date oldestChannelDate) {
    RxUtils.unsubscribeIfNonNull(workSubscription);
    // The oldest loaded channel's date, formatted as ISO 8601, is the cursor for the next 15
    // channels, which are appended instead of replacing the list.
    workSubscription = RestUtils.api().getChannels()
        .channelsPage(
            DateUtils.asISO8601String(oldestChannelDate),
            15)
        .doOnNext(updateLatestActivity)
        .map(r -> r.channels)
        .compose(this.<List<Channel>>applyDefaultNetworkSchedulers())
        .compose(this.<List<Channel>>applyWorkingWhileSubscribed(updateWorking))
        .compose(bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(nextPageSuccess, nextPageFailure);
  }
}
