package com.renlabex.families.android.viewmodel.messages.channels;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.model.Channel;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.messages.compose.ChannelComposeViewModelImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * View model of the channels tab. ChannelsWorkerFragment does the paging and feeds the results
 * back through the worker setters at the bottom.
 */
public final class ChannelsViewModelImpl extends BaseViewModelImpl
    implements ChannelsViewModelInternal {

  /**
   * The saved state is not read; this always returns a fresh instance.
   */
  public static ChannelsViewModelImpl with(@Nullable Bundle savedInstanceState) {
    return new ChannelsViewModelImpl();
  }

  /**
   * Null means nothing has been loaded yet.
   */
  private final BehaviorSubject<List<Channel>> channelsSubject =
      BehaviorSubject.create((List<Channel>) null);
  private final BehaviorSubject<Throwable> firstPageErrorSubject =
      BehaviorSubject.create((Throwable) null);
  private final BehaviorSubject<Throwable> nextPageErrorSubject =
      BehaviorSubject.create((Throwable) null);
  private final BehaviorSubject<Boolean> workingSubject = BehaviorSubject.create(false);
  private final BehaviorSubject<Boolean> hasNextPageSubject = BehaviorSubject.create(true);
  private final BehaviorSubject<Boolean> visibleSubject = BehaviorSubject.create(false);
  private final PublishSubject<Void> loadFirstPageSubject = PublishSubject.create();
  private final PublishSubject<Void> nextPageSubject = PublishSubject.create();

  private final ChannelsErrorViewModelImpl errorViewModel = new ChannelsErrorViewModelImpl(this);
  private final ChannelsNextPageViewModelImpl nextPageViewModel =
      new ChannelsNextPageViewModelImpl(this);
  private final Observable<List<? extends ChannelCellViewModel>> dataSourceObservable;

  private ChannelsViewModelImpl() {
    // Shared, so the adapter and the routing traversal see the same cell instances.
    this.dataSourceObservable = Observable.combineLatest(
        channelsSubject,
        firstPageErrorSubject,
        (channels, error) -> {
          List<ChannelCellViewModel> cells = new ArrayList<>(CollectionUtils.size(channels) + 2);
          // Before the first page: the error, or else the spinner. An empty first page shows
          // the empty cell. A failed refresh over loaded channels puts the error row on top.
          if (error != null) {
            cells.add(errorViewModel);
          } else if (channels == null) {
            cells.add(ChannelsIndeterminateViewModelImpl.INSTANCE);
          } else if (channels.isEmpty()) {
            cells.add(ChannelsEmptyViewModelImpl.INSTANCE);
          }
          if (CollectionUtils.size(channels) > 0) {
            for (Channel channel : channels) {
              cells.add(new ChannelViewModelImpl(channel));
            }
            cells.add(nextPageViewModel);
          }
          return (List<? extends ChannelCellViewModel>) cells;
        })
        .compose(ReplayingShare.instance());
  }

  @Override public Observable<List<BaseViewModel>> childViewModelsObservable() {
    return dataSourceObservable.map(cells -> new ArrayList<BaseViewModel>(cells));
  }

  @Override public Observable<List<? extends ChannelCellViewModel>> dataSourceObservable() {
    return dataSourceObservable;
  }

  @Override public Observable<Boolean> canRefreshObservable() {
    // Pull to refresh is offered once a first page is shown.
    return channelsSubject.map(RxUtils.nonNull()).distinctUntilChanged();
  }

  @Override public Observable<Boolean> workingObservable() {
    return workingSubject.distinctUntilChanged();
  }

  @Override public void refresh() {
    firstPageErrorSubject.onNext(null);
    nextPageErrorSubject.onNext(null);
    loadFirstPageSubject.onNext(null);
  }

  @Override public void nextPage() {
    nextPageSubject.onNext(null);
  }

  @Override public void onResume() {
    visibleSubject.onNext(true);
  }

  @Override public void onPause() {
    visibleSubject.onNext(false);
  }

  @Override public void onCreateChannel(Intent data) {
    // The new channel is opened seeded with the composed message; the channel screen creates it.
    ChannelComposeViewModelImpl.Result result =
        ChannelComposeViewModelImpl.Result.from(data.getExtras());
    if (result != null) {
      routingRequestedSubject.onNext(Tuple.create(Routing.CHANNEL,
          new com.renlabex.families.android.viewmodel.messages.channel.ChannelViewModelImpl
              .Builder(result).build()));
    } else {
      Timber.w("Failed to extract result from intent " + data);
    }
  }

// Internal ViewModel

  @Override public Observable<List<Channel>> channelsObservable() {
    return channelsSubject;
  }

  @Override public Observable<Throwable> firstPageErrorObservable() {
    return firstPageErrorSubject.distinctUntilChanged();
  }

  @Override public Observable<Throwable> nextPageErrorObservable() {
    return nextPageErrorSubject.distinctUntilChanged();
  }

  @Override public Observable<Boolean> hasNextPageObservable() {
    return hasNextPageSubject.distinctUntilChanged();
  }

  @Override public void retryNextPage() {
    nextPageErrorSubject.onNext(null);
    nextPage();
  }

// Worker ViewModel

  /**
   * Emits once at once and then once per refresh.
   */
  public Observable<Void> loadFirstPageObservable() {
    return loadFirstPageSubject.startWith((Void) null);
  }

  /**
   * Emits the date of the oldest loaded channel for each next-page request made while channels
   * are shown, more may exist, nothing is loading and no page error is shown.
   */
  public Observable<Date> loadNextPageObservable() {
    return nextPageSubject
        .switchMap(request -> Observable.combineLatest(
            channelsSubject,
            hasNextPageSubject,
            workingSubject,
            nextPageErrorSubject,
            (channels, hasNextPage, working, error) ->
                (CollectionUtils.size(channels) > 0 && hasNextPage && !working && error == null)
                    ? channels.get(channels.size() - 1).updatedAt
                    : null)
            .take(1))
        .filter(RxUtils.nonNull());
  }

  public Observable<Boolean> isVisibleObservable() {
    return visibleSubject.distinctUntilChanged();
  }

  /**
   * A first page replaces the list; an empty page means there is nothing more to fetch.
   */
  public void setChannels(List<Channel> channels) {
    nextPageErrorSubject.onNext(null);
    hasNextPageSubject.onNext(!channels.isEmpty());
    channelsSubject.onNext(channels);
  }

  /**
   * Precondition: setChannels() has been given a list. Channels already listed are skipped.
   */
  public void appendChannels(List<Channel> channels) {
    List<Channel> current = channelsSubject.getValue();
    List<Channel> newChannels = new ArrayList<>(current.size() + channels.size());
    newChannels.addAll(current);
    for (Channel channel : channels) {
      if (indexOf(newChannels, channel) == -1) {
        newChannels.add(channel);
      }
    }
    hasNextPageSubject.onNext(!channels.isEmpty());
    channelsSubject.onNext(newChannels);
  }

  public void setFirstPageError(Throwable error) {
    firstPageErrorSubject.onNext(error);
  }

  public void setNextPageError(Throwable error) {
    nextPageErrorSubject.onNext(error);
  }

  public void setWorking(boolean working) {
    workingSubject.onNext(working);
  }

  /**
   * A new channel goes to the top; one already listed moves there.
   */
  public void channelAdded(Channel channel) {
    List<Channel> current = channelsSubject.getValue();
    if (current == null) {
      return;
    }
    List<Channel> channels = new ArrayList<>(current);
    int index = indexOf(channels, channel);
    if (index != -1) {
      channels.remove(index);
    }
    channels.add(0, channel);
    channelsSubject.onNext(channels);
  }

  /**
   * Replaces the listed channel with the same id. A later updatedAt means new activity, which
   * moves the channel to the top. An unlisted channel is ignored.
   */
  public void channelUpdated(Channel channel) {
    List<Channel> current = channelsSubject.getValue();
    int index = (current == null) ? -1 : indexOf(current, channel);
    if (index == -1) {
      return;
    }
    List<Channel> channels = new ArrayList<>(current);
    Date previousUpdatedAt = channels.get(index).updatedAt;
    if (channel.updatedAt != null && previousUpdatedAt != null
        && channel.updatedAt.after(previousUpdatedAt)) {
      channels.remove(index);
      channels.add(0, channel);
    } else {
      channels.set(index, channel);
    }
    channelsSubject.onNext(channels);
  }

  public void channelDeleted(Channel channel) {
    List<Channel> current = channelsSubject.getValue();
    int index = (current == null) ? -1 : indexOf(current, channel);
    if (index != -1) {
      List<Channel> channels = new ArrayList<>(current);
      channels.remove(index);
      channelsSubject.onNext(channels);
    }
  }

  private static int indexOf(List<Channel> channels, Channel channel) {
    for (int i = 0; i < channels.size(); i++) {
      if (TextUtils.equals(channels.get(i).id, channel.id)) {
        return i;
      }
    }
    return -1;
  }
}
