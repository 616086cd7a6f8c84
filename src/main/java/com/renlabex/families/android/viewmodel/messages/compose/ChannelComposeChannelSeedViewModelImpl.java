/*
 * Compose-screen seed used when a message is written into one existing channel, so recipients are
 * fixed and cannot be picked. The channel is held in a BehaviorSubject, which drives the recipient
 * hint and count and supplies the channel id when the recipient list is opened. Sending does no
 * upload here: sendResult packs the message body and each attachment's file info into a Result and
 * emits it on finishWithResultObservable for the caller to act on. Only the channel is written to
 * a Parcel, so it is the only state restored after recreation.
 */
package com.renlabex.families.android.viewmodel.messages.compose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.renlabex.families.android.data.entity.ChannelComposeRecipient;
import com.renlabex.families.android.fragment.user.ChannelRecipientsWorkerFragment;
import com.renlabex.families.android.model.Channel;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.upload.Uploadable;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.UriUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.user.UserListsViewModelImpl;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

final class ChannelComposeChannelSeedViewModelImpl extends BaseViewModelImpl implements ChannelComposeSeedViewModel {

  private static final ClassLoader CL = ChannelComposeChannelSeedViewModelImpl.class.getClassLoader();
  public static final Parcelable.Creator<ChannelComposeChannelSeedViewModelImpl> CREATOR = new Parcelable.Creator<ChannelComposeChannelSeedViewModelImpl>() {

    @Override
    public ChannelComposeChannelSeedViewModelImpl createFromParcel(Parcel source) {
      return new ChannelComposeChannelSeedViewModelImpl(source);
    }

    @Override
    public ChannelComposeChannelSeedViewModelImpl[] newArray(int size) {
      return new ChannelComposeChannelSeedViewModelImpl[size];
    }
  };

  /**
   * Always holds a value, because both constructors seed it with the channel. That lets
   * showRecipients and writeToParcel read getValue() straight away.
   */
  private final BehaviorSubject<Channel> channelSubject;

  /**
   * Hot subject with no replay, so a Result sent before anyone subscribes is lost.
   */
  private final PublishSubject<ChannelComposeViewModelImpl.Result> finishWithResultSubject = PublishSubject.create();

  /**
   * Reads the channel written by writeToParcel, using this class's loader so the Channel type can
   * be resolved.
   */
  private ChannelComposeChannelSeedViewModelImpl(Parcel in) {
    this.channelSubject = BehaviorSubject.create((Channel) in.readValue(CL));
  }

  ChannelComposeChannelSeedViewModelImpl(Channel channel) {
    this.channelSubject = BehaviorSubject.create(channel);
  }

  @Override
  public Observable<Boolean> canSelectRecipientsObservable() {
    return Observable.just(false);
  }

  @Override
  public Observable<List<ChannelComposeRecipient>> recipientsObservable() {
    return Observable.just(Collections.emptyList());
  }

  @Override
  public Observable<? extends CharSequence> recipientsHintObservable(Context ctx) {
    // distinctUntilChanged drops repeated names, so the hint only re-emits when the channel's
    // display name actually changes.
    return channelSubject.map(channel -> channel.displayName).distinctUntilChanged();
  }

  @Override
  public Observable<Integer> recipientsCountObservable() {
    // Not de-duplicated, unlike the hint, so each channel emission yields a count.
    return channelSubject.map(channel -> channel.usersCount);
  }

  @Override
  public Observable<Boolean> requiresRecipientsObservable() {
    return Observable.just(false);
  }

  @Override
  public Observable<ChannelComposeViewModelImpl.Result> finishWithResultObservable() {
    return finishWithResultSubject;
  }

  @Override
  public Observable<Uploadable> uploadUploadableObservable() {
    return Observable.never();
  }

  @Override
  public Observable<Boolean> workingObservable() {
    return Observable.just(false);
  }

  @Override
  public Observable<? extends CharSequence> toastMessageObservable() {
    return Observable.never();
  }

  @Override
  public Observable<Bundle> selectRecipientsObservable() {
    return Observable.never();
  }

  /**
   * Emits at once on the caller's thread, producing one Result per call with an empty recipient
   * list. The recipient list is empty because the channel itself defines who receives the message.
   */
  @Override
  public void sendResult(Context context, String messageBody,
                         List<ChannelComposeAttachmentViewModel> attachments) {
    finishWithResultSubject.onNext(createResult(messageBody,
            Sequence.of(attachments)
                    .map(ChannelComposeAttachmentViewModel::info)));
  }

  @Override
  public void selectRecipients() {
    // canSelectRecipientsObservable emits only false, so a UI that honours it never calls this.
    throw new UnsupportedOperationException("Cannot select recipients on a channel seeded channel compose");
  }

  @Override
  public void showRecipients() {
    // Opens the user-list screen with the channel-recipients worker, keyed by the id of the
    // channel currently held in the subject.
    routingRequestedSubject.onNext(Tuple.create(Routing.USER_LISTS, new UserListsViewModelImpl.Builder(ChannelRecipientsWorkerFragment.class)
            .extra(ChannelRecipientsWorkerFragment.createExtraForChannelId(channelSubject.getValue().id)).build()));
  }

  @Override
  public void onSelectedRecipients(Intent data) {
    throw new UnsupportedOperationException("Cannot select recipients on a channel seeded channel compose");
  }

  private ChannelComposeViewModelImpl.Result createResult(String messageBody, List<UriUtils.Info> attachments) {
    // The first argument is the recipient list, passed empty for channel-seeded compose.
    return new AutoValue_ChannelComposeViewModelImpl_Result(Collections.emptyList(), messageBody, attachments);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Must stay in step with the Parcel constructor, which reads back exactly this one value.
    dest.writeValue(channelSubject.getValue());
  }
}
