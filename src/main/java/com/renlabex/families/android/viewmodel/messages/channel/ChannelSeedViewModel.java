/*
 * Defines the seed that a channel screen delegates to: its title, cell list, permission flags,
 * request streams and user actions. Seeds are Parcelable so ChannelViewModelImpl can save the
 * current one in a Bundle. The parent is supplied through setParentViewModel, and the pending seed
 * needs it before its title or cells emit anything.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.renlabex.families.android.data.entity.ChannelComposeRecipient;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.UriUtils;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.Date;
import java.util.List;

import rx.Observable;

public interface ChannelSeedViewModel extends BaseViewModel, Parcelable {

  Observable<? extends CharSequence> titleObservable(Context context);
  Observable<List<? extends ChannelCellViewModel>> dataSourceObservable();
  Observable<Integer> recipientsCountObservable();
  Observable<Boolean> recipientsEnabledObservable();
  Observable<Boolean> hasSettingsObservable();
  Observable<Boolean> canCreatePostObservable();
  Observable<Boolean> canRefreshObservable();
  Observable<Bundle> createPostObservable();

  Observable<String> fetchChannelObservable();
  Observable<Tuple2<String, Date>> fetchNextPageObservable();
  /**
   * Each emission is a request to create a channel with these recipients.
   */
  Observable<List<ChannelComposeRecipient>> createChannelWithRecipientsObservable();

  void refresh();
  void createPost();
  void recipients();
  void settings();

  void setParentViewModel(ChannelViewModelInternal parentViewModel);
  /**
   * Posts content that is already composed, as ChannelViewModelImpl does with a compose result or
   * a pending seed's message.
   */
  void realCreatePost(Context context, String message, List<UriUtils.Info> attachments);
  void performReload();
  void nextPage();
}
