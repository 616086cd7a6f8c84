/*
 * Stands in for the channel screen when only a channel id is known and no Channel is loaded.
 * fetchChannelObservable hands the id to the parent on subscribe and again on each performReload,
 * and the data source shows either one loading cell or the parent's error cell. Every capability
 * stream reports off or never emits, and refresh, createPost, recipients, settings and
 * realCreatePost throw. Only the id is parceled, so restoring needs no other state.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.renlabex.families.android.R;
import com.renlabex.families.android.data.entity.ChannelComposeRecipient;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.UriUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

final class ChannelSeedIdViewModelImpl extends BaseViewModelImpl implements ChannelSeedViewModel {

  private final BehaviorSubject<ChannelViewModelInternal> parentViewModelSubject =
    BehaviorSubject.create();
  private final PublishSubject<Void> fetchChannelSubject = PublishSubject.create();
  private final String channelId;

  ChannelSeedIdViewModelImpl(String channelId) {
    this.channelId = channelId;
  }

  @Override
  public Observable<? extends CharSequence> titleObservable(Context context) {
    // Follows the current parent's error stream: a null error gives the plain id title and any
    // error gives the error title.
    return parentViewModelSubject.switchMap(ChannelViewModelInternal::errorObservable)
      .map(error -> {
        if (error == null) {
          return context.getString(R.string.channel_title_id);
        } else {
          return context.getString(R.string.channel_title_id_error);
        }
      });
  }

  @Override
  public Observable<List<? extends ChannelCellViewModel>> dataSourceObservable() {
    // Always a single cell: the indeterminate spinner while the error is null, else the parent's
    // error view model; switchMap drops the previous parent's stream when a new parent is set.
    return parentViewModelSubject.switchMap(pvm ->
      pvm.errorObservable()
        .map(error -> {
          if (error == null) {
            return Collections.singletonList(ChannelIndeterminateViewModelImpl.INSTANCE);
          } else {
            return Collections.singletonList(pvm.errorViewModel());
          }
        })
    );
  }

  @Override public Observable<Integer> recipientsCountObservable() {
    // With no Channel loaded there are no members, settings or post permissions, so these values
    // are fixed and reported as off.
    return Observable.just(0);
  }

  @Override public Observable<Boolean> recipientsEnabledObservable() {
    return Observable.just(false);
  }

  @Override public Observable<Boolean> hasSettingsObservable() {
    return Observable.just(false);
  }

  @Override public Observable<Boolean> canCreatePostObservable() {
    return Observable.just(false);
  }

  @Override public Observable<Boolean> canRefreshObservable() {
    return Observable.just(false);
  }

  @Override
  public Observable<Bundle> createPostObservable() {
    // Never emits because posting is never possible from an id alone.
    return Observable.never();
  }

  @Override
  public Observable<String> fetchChannelObservable() {
    // startWith makes subscribing request the channel at once; each performReload requests it
    // again by the same id.
    return fetchChannelSubject.startWith((Void) null)
      .map(_i -> channelId);
  }

  @Override
  public Observable<Tuple2<String, Date>> fetchNextPageObservable() {
    return Observable.never();
  }

  @Override
  public Observable<List<ChannelComposeRecipient>> createChannelWithRecipientsObservable() {
    return Observable.never();
  }

  @Override public void refresh() {
    // This seed reports refresh as unavailable through canRefreshObservable; reloading happens
    // through performReload.
    throw new UnsupportedOperationException("Cannot refresh a post with just an id");
  }

  @Override public void createPost() {
    throw new UnsupportedOperationException("Cannot create a post with just an id");
  }

  @Override public void recipients() {
    throw new UnsupportedOperationException("Cannot open recipients with just an id");
  }

  @Override public void settings() {
    throw new UnsupportedOperationException("Cannot open settings with just an id");
  }

  @Override public void performReload() {
    fetchChannelSubject.onNext(null);
  }

  @Override
  public void nextPage() {
    // Not supported with just an id
  }

  @Override public void setParentViewModel(ChannelViewModelInternal parent) {
    // Unlike the channel-backed seed, there is no page cell here to forward the parent to.
    parentViewModelSubject.onNext(parent);
  }

  @Override
  public void realCreatePost(Context context, String body, List<UriUtils.Info> uriInfos) {
    // Throws IllegalStateException rather than UnsupportedOperationException, unlike the other
    // action methods.
    throw new IllegalStateException("Cannot create a post with just an id");
  }

  String channelId() {
    return channelId;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // Only the id is needed to rebuild this seed, so nothing else is written.
    out.writeString(channelId);
  }

  private ChannelSeedIdViewModelImpl(Parcel in) {
    channelId = in.readString();
  }

  @SuppressWarnings("unused")
  public static final Parcelable.Creator<ChannelSeedIdViewModelImpl> CREATOR =
    new Parcelable.Creator<ChannelSeedIdViewModelImpl>() {
      @Override
      public ChannelSeedIdViewModelImpl createFromParcel(Parcel in) {
        return new ChannelSeedIdViewModelImpl(in);
      }

      @Override
      public ChannelSeedIdViewModelImpl[] newArray(int size) {
        return new ChannelSeedIdViewModelImpl[size];
      }
    };
}
