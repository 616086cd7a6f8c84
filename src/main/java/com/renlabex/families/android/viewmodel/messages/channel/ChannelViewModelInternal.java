/*
 * Extends the public channel view model with the calls that seeds and child view models use:
 * shared working and error state, the current seed, reload and paging, bottom-sheet control and
 * seed replacement.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

import rx.Observable;

interface ChannelViewModelInternal extends ChannelViewModel {
  void back();
  Observable<ChannelSeedViewModel> seedViewModelObservable();
  Observable<Boolean> workingObservable();
  Observable<Throwable> errorObservable();
  Observable<Throwable> pageErrorObservable();
  ChannelErrorViewModel errorViewModel();
  void recipients();
  void settings();
  void reload();
  void nextPage(boolean resetPageError);
  void showPendingPostOptions(PendingPostViewModelInternal viewModel);
  void clearBottomSheetViewModel();
  void setSeedId(String channelId);
}
