package com.renlabex.families.android.viewmodel.messages.channels;

import android.content.Intent;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface ChannelsViewModel extends BaseViewModel {

  Observable<List<? extends ChannelCellViewModel>> dataSourceObservable();

  Observable<Boolean> canRefreshObservable();

  Observable<Boolean> workingObservable();

  void refresh();

  void nextPage();

  void onResume();

  void onPause();

  /**
   * data holds the composer's result for a new channel.
   */
  void onCreateChannel(Intent data);

  /**
   * Supplies the channels view model to screens that need it.
   */
  interface Provider {
    Observable<ChannelsViewModel> channelsViewModelObservable();
  }

  /**
   * Receives the channels view model from a Provider.
   */
  interface Subscriber {
    void onChannelsViewModelProvided(Observable<ChannelsViewModel> channelsViewModelObservable);
  }
}
