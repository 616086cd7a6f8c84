/*
 * Public face of the channel screen: child view models for actions, the item collection and the
 * bottom sheet, post and refresh permissions, the channel's URI and a back signal. Provider and
 * Subscriber let screens hand one another the channel view model stream.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface ChannelViewModel extends BaseViewModel {

  int PAGE_SIZE = 10;

  Observable<ChannelActionViewModel> actionViewModelObservable();
  Observable<ChannelCollectionViewModel> collectionViewModelObservable();
  Observable<PostBottomSheetViewModel> bottomSheetViewModelObservable();

  Observable<Boolean> canCreatePostObservable();
  Observable<Boolean> canRefreshObservable();
  Observable<Bundle> createPostObservable();

  void createPost();
  /**
   * Takes the compose screen's returned intent; ChannelViewModelImpl reads a compose result from
   * its extras.
   */
  void onCreatedPost(Context context, Intent data);
  void refresh();

  Observable<Uri> uriObservable();

  Observable<Void> backObservable();

  interface Provider {
    Observable<ChannelViewModel> channelViewModelObservable();
  }

  interface Subscriber {
    void onChannelViewModelProvided(Observable<ChannelViewModel> viewModelObservable);
  }

}
