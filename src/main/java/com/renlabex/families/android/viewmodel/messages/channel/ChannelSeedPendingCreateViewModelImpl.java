/*
 * Stands in for a channel that has been composed but not yet created, holding the compose result
 * (recipients, message, media) until a real channel arrives. It shows a pending title and a single
 * indeterminate cell, and switches both to their error forms whenever the parent's error stream
 * carries a non-null error. Creation is requested by emitting the recipient list once on
 * subscription and again on each reload. Every action that needs an existing channel is disabled
 * or throws. The parent is not parcelled, so after restoring it must be set again through
 * setParentViewModel.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.renlabex.families.android.R;
import com.renlabex.families.android.data.entity.ChannelComposeRecipient;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.UriUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.messages.compose.ChannelComposeViewModelImpl;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

final class ChannelSeedPendingCreateViewModelImpl extends BaseViewModelImpl
    implements ChannelSeedViewModel {

  /**
   * Class loader passed to readParcelable so the nested compose Result can be rebuilt when
   * unparcelling.
   */
  private static final ClassLoader CL = ChannelSeedPendingCreateViewModelImpl.class.getClassLoader();

  public static final Parcelable.Creator<ChannelSeedPendingCreateViewModelImpl> CREATOR =
      new Parcelable.Creator<ChannelSeedPendingCreateViewModelImpl>() {
        @Override public ChannelSeedPendingCreateViewModelImpl createFromParcel(Parcel in) {
          return new ChannelSeedPendingCreateViewModelImpl(in);
        }

        @Override public ChannelSeedPendingCreateViewModelImpl[] newArray(int size) {
          return new ChannelSeedPendingCreateViewModelImpl[size];
        }
      };

  /**
   * Has no initial value, so the title and data-source streams emit nothing until
   * setParentViewModel runs.
   */
  private final BehaviorSubject<ChannelViewModelInternal> parentViewModelSubject =
      BehaviorSubject.create();
  /**
   * Fires on each performReload to request channel creation again.
   */
  private final PublishSubject<Void> createChannelSubject = PublishSubject.create();
  private final ChannelComposeViewModelImpl.Result pending;

  /**
   * Reads back the pending result that writeToParcel wrote.
   */
  private ChannelSeedPendingCreateViewModelImpl(Parcel p) {
    // Only the pending result is restored; the parent subject starts empty.
    this.pending = p.readParcelable(CL);
  }

  ChannelSeedPendingCreateViewModelImpl(ChannelComposeViewModelImpl.Result pending) {
    this.pending = pending;
  }

  @Override public Observable<? extends CharSequence> titleObservable(Context context) {
    // switchMap follows the latest parent, so a replaced parent's error stream is dropped.
    return parentViewModelSubject.switchMap(ChannelViewModelInternal::errorObservable)
        .map(e -> e == null ? context.getString(R.string.channel_title_pending)
            : context.getString(R.string.channel_title_pending_error));
  }

  @Override public Observable<List<? extends ChannelCellViewModel>> dataSourceObservable() {
    return parentViewModelSubject.switchMap(
        internal -> internal.errorObservable()
            .map(e -> e == null ? Collections.singletonList(ChannelIndeterminateViewModelImpl.INSTANCE)
                : Collections.singletonList(internal.errorViewModel())));
  }

  @Override public Observable<Integer> recipientsCountObservable() {
    // Counts the pending recipients plus one; for example, two recipients give 3.
    return Observable.just(CollectionUtils.size(pending.recipients()) + 1);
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

  /**
   * Post creation, fetch and paging streams never emit while the channel is pending.
   */
  @Override public Observable<Bundle> createPostObservable() {
    return Observable.never();
  }

  @Override public Observable<String> fetchChannelObservable() {
    return Observable.never();
  }

  @Override public Observable<Tuple2<String, Date>> fetchNextPageObservable() {
    return Observable.never();
  }

  @Override public Observable<List<ChannelComposeRecipient>> createChannelWithRecipientsObservable() {
    // Emits the pending recipients at once to each subscriber, then again on every performReload;
    // each emission is a request to create the channel.
    return createChannelSubject.map(x -> pending.recipients()).startWith(pending.recipients());
  }

  /**
   * User actions on a pending channel throw rather than being silently ignored.
   */
  @Override public void refresh() {
    throw new UnsupportedOperationException("Cannot refesh a channel when it is pending creation");
  }

  @Override public void createPost() {
    throw new UnsupportedOperationException("Cannot actually create a post with a pending view model");
  }

  @Override public void recipients() {
    throw new UnsupportedOperationException("Cannot open recipients with a pending view model");
  }

  @Override public void settings() {
    throw new UnsupportedOperationException("Cannot edit settings with a pending view model");
  }

  @Override public void setParentViewModel(ChannelViewModelInternal parentViewModel) {
    // ChannelViewModelImpl calls this from its constructor, which also runs after unparcelling.
    parentViewModelSubject.onNext(parentViewModel);
  }

  @Override public void realCreatePost(Context context, String message,
      List<UriUtils.Info> attachments) {
    throw new IllegalStateException("Cannot actually create a post with a pending view model");
  }

  @Override public void performReload() {
    // Re-emits the recipients through createChannelWithRecipientsObservable;
    // ChannelViewModelImpl.reload clears its errors before calling this.
    createChannelSubject.onNext(null);
  }

  @Override public void nextPage() {
    // Nothing to do
  }

  /**
   * message and attachments let ChannelViewModelImpl.setChannel post the pending content once the
   * real channel exists.
   */
  String message() {
    return pending.message();
  }

  List<UriUtils.Info> attachments() {
    return pending.media();
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // Only the compose result is written; the Parcel constructor reads it back.
    dest.writeParcelable(pending, flags);
  }
}
