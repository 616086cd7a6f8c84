package com.renlabex.families.android.viewmodel.messages.channels;

import com.renlabex.families.android.model.Channel;

import java.util.List;

import rx.Observable;

/**
 * Package-private surface used by the cell view models to observe and drive the list.
 */
interface ChannelsViewModelInternal extends ChannelsViewModel {
  /**
   * Emits null until the first page has been loaded.
   */
  Observable<List<Channel>> channelsObservable();

  Observable<Throwable> firstPageErrorObservable();

  Observable<Throwable> nextPageErrorObservable();

  Observable<Boolean> hasNextPageObservable();

  void retryNextPage();
}
