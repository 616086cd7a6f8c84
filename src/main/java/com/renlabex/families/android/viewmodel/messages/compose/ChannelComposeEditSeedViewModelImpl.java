/*
 * Compose-screen seed for editing an existing channel item. Recipients are fixed to the channel
 * described by channelInfo. sendResult turns each attachment into an uploadable (new files by MIME
 * type, existing media reused), wraps them with the edited body into one EditPostUploadable, and
 * emits it on uploadUploadableObservable. It also swaps that upload's progress and error streams
 * into two subjects, so workingObservable and toastMessageObservable follow the latest save.
 * finishWithResultObservable never emits here; progress and errors come through those two streams
 * instead.
 */
package com.renlabex.families.android.viewmodel.messages.compose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.R;
import com.renlabex.families.android.data.entity.ChannelComposeRecipient;
import com.renlabex.families.android.fragment.user.ChannelRecipientsWorkerFragment;
import com.renlabex.families.android.model.ChannelItem;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.upload.DocumentAwsUploadable;
import com.renlabex.families.android.upload.EditPostUploadable;
import com.renlabex.families.android.upload.ExistingMediaUploadable;
import com.renlabex.families.android.upload.MediaAwsUploadable;
import com.renlabex.families.android.upload.MediaUploadable;
import com.renlabex.families.android.upload.Uploadable;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.UriUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.user.UserListsViewModelImpl;

import java.util.Collections;
import java.util.List;

import retrofit2.HttpException;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

final class ChannelComposeEditSeedViewModelImpl extends BaseViewModelImpl implements ChannelComposeSeedViewModel {

  private static final ClassLoader CL = ChannelComposeEditSeedViewModelImpl.class.getClassLoader();
  public static final Parcelable.Creator<ChannelComposeEditSeedViewModelImpl> CREATOR = new Parcelable.Creator<ChannelComposeEditSeedViewModelImpl>() {

    @Override
    public ChannelComposeEditSeedViewModelImpl createFromParcel(Parcel source) {
      return new ChannelComposeEditSeedViewModelImpl(source);
    }

    @Override
    public ChannelComposeEditSeedViewModelImpl[] newArray(int size) {
      return new ChannelComposeEditSeedViewModelImpl[size];
    }
  };

  /**
   * Holds the current source of the working flag. It starts as a constant false and is replaced on
   * each send.
   */
  private final BehaviorSubject<Observable<Boolean>> workingObservableSubject = BehaviorSubject.create(Observable.just(false));
  /**
   * Holds the current error stream. Before any send its only emission is a single null.
   */
  private final BehaviorSubject<Observable<? extends Throwable>> errorObservableSubject = BehaviorSubject.create(Observable.just(null));

  /**
   * Hot subject with no replay, so an upload emitted before subscription is not delivered.
   */
  private final PublishSubject<Uploadable> savePostSubject = PublishSubject.create();

  private final ChannelItem channelItem;
  private final ChannelComposeViewModelImpl.ChannelInfo channelInfo;
  /**
   * Single-item stream of the edited item, built from the same value in both constructors.
   */
  private final Observable<ChannelItem> channelItemObservable;

  /**
   * The read order must match writeToParcel: the item first, then the channel info. The working
   * and error subjects are not saved, so after restore they are back at their initial values.
   */
  private ChannelComposeEditSeedViewModelImpl(Parcel in) {
    this.channelItem = (ChannelItem) in.readValue(CL);
    this.channelInfo = in.readParcelable(CL);

    this.channelItemObservable = Observable.just(channelItem);
  }

  ChannelComposeEditSeedViewModelImpl(ChannelItem source, ChannelComposeViewModelImpl.ChannelInfo channelInfo) {
    this.channelItem = source;
    this.channelInfo = channelInfo;

    this.channelItemObservable = Observable.just(source);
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
  public Observable<Integer> recipientsCountObservable() {
    return Observable.just(channelInfo.usersCount());
  }

  @Override
  public Observable<? extends CharSequence> recipientsHintObservable(Context ctx) {
    return Observable.just(channelInfo.displayName());
  }

  @Override
  public Observable<Boolean> requiresRecipientsObservable() {
    return Observable.just(false);
  }

  @Override
  public Observable<ChannelComposeViewModelImpl.Result> finishWithResultObservable() {
    return Observable.never();
  }

  @Override
  public Observable<Uploadable> uploadUploadableObservable() {
    return savePostSubject;
  }

  @Override
  public Observable<Boolean> workingObservable() {
    // switchMap follows only the most recent stream put into the subject; an older upload's flag
    // stops counting once a newer send replaces it.
    return workingObservableSubject.switchMap(v -> v);
  }

  @Override
  public Observable<? extends CharSequence> toastMessageObservable() {
    // Type ERROR_MEDIA wraps a nested Uploadable.Error, and type ERROR_HTTP wraps a retrofit
    // HttpException. The casts below rely on these cause types.
    return errorObservableSubject
            .switchMap(v -> v)
            .filter(RxUtils.nonNull())
            .map(e -> {
              // Strings are resolved from the application context, so no Activity is needed.
              final Context app = FamiliesApp.getApp();
              if (e instanceof Uploadable.Error) {
                final Uploadable.Error uploadedError = (Uploadable.Error) e;
                // ERROR_MEDIA: a nested upload failed; ERROR_HTTP: HTTP error
                if (uploadedError.type == Uploadable.ERROR_MEDIA) {
                  final Uploadable.Error internalError = (Uploadable.Error) uploadedError.getCause();
                  if (internalError.type == Uploadable.ERROR_HTTP) {
                    HttpException httpException = (HttpException) internalError.getCause();
                    return app.getResources().getString(R.string.channel_compose_edit_error_media_http, httpException.code());
                  } else {
                    return app.getResources().getString(R.string.channel_compose_edit_error_media_general);
                  }
                } else if (uploadedError.type == Uploadable.ERROR_HTTP) {
                  final HttpException httpException = (HttpException) uploadedError.getCause();
                  final int code = httpException.code();
                  // Any code below 500 uses the 4xx message. For example, 503 selects the 5xx text
                  // and 404 the 4xx text, each formatted with the code.
                  if (code >= 500) {
                    return app.getResources().getString(R.string.channel_compose_edit_error_http_5xx, code);
                  } else {
                    return app.getResources().getString(R.string.channel_compose_edit_error_http_4xx, code);
                  }
                } else {
                  // Uploadable errors of any other type fall back to the general message, as do
                  // non-Uploadable throwables below.
                  return app.getResources().getString(R.string.channel_compose_edit_error_general);
                }
              } else {
                return app.getResources().getString(R.string.channel_compose_edit_error_general);
              }
            });
  }

  @Override
  public Observable<Bundle> selectRecipientsObservable() {
    return Observable.never();
  }

  @Override
  public void sendResult(Context context, String messageBody,
                         List<ChannelComposeAttachmentViewModel> attachments) {
    // Each attachment becomes one MediaUploadable according to its concrete class, so new
    // attachment classes need a branch here.
    Sequence<MediaUploadable> uploadables = Sequence.of(attachments).map(attachment -> {
      if (attachment instanceof ChannelComposeUriAttachmentViewModelImpl) {
        UriUtils.Info info = attachment.info();
        String mimeType = info.mimeType;
        // Only the start of the MIME type is checked: "image/png" or "video/mp4" go to the media
        // uploader, while "application/pdf" goes to the document uploader.
        if (mimeType.startsWith("image") || mimeType.startsWith("video")) {
          return MediaAwsUploadable.create(context, info.uri, info.name, info.size, mimeType);
        } else {
          return DocumentAwsUploadable.create(context, info.uri, info.name, info.size, mimeType);
        }
      } else if (attachment instanceof ChannelComposeMediaAttachmentViewModelImpl) {
        // Media already on the server is wrapped as is rather than uploaded again.
        return ExistingMediaUploadable.create(((ChannelComposeMediaAttachmentViewModelImpl) attachment).media());
      } else {
        // Any other attachment implementation makes sendResult throw before any subject is
        // updated.
        throw new IllegalArgumentException("Unknown attachment type " + attachment);
      }
    });

    // One uploadable carries the edited item, the new body and all attachment uploads together.
    Uploadable uploadable = EditPostUploadable.create(channelItem, messageBody, uploadables);
    // Working is true only while the upload has not finished and no error has been seen. For
    // example, uploaded=false with error=null gives true; a later uploaded=true or a non-null
    // error turns it false. distinctUntilChanged drops repeated values.
    workingObservableSubject.onNext(Observable.combineLatest(uploadable.uploadedObservable(true),
            uploadable.errorObservable(true), (uploaded, error) -> !uploaded && error == null).distinctUntilChanged());
    // Updated before savePostSubject emits, so both the working flag and the toast stream already
    // track this upload when it is handed off.
    errorObservableSubject.onNext(uploadable.errorObservable(true));
    savePostSubject.onNext(uploadable);
  }

  @Override
  public void selectRecipients() {
    throw new UnsupportedOperationException("Cannot select recipients on a channel seeded channel compose");
  }

  @Override
  public void showRecipients() {
    routingRequestedSubject.onNext(Tuple.create(Routing.USER_LISTS, new UserListsViewModelImpl.Builder(ChannelRecipientsWorkerFragment.class)
            .extra(ChannelRecipientsWorkerFragment.createExtraForChannelId(channelInfo.id())).build()));
  }

  @Override
  public void onSelectedRecipients(Intent data) {
    throw new UnsupportedOperationException("Cannot select recipients on a channel seeded channel compose");
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Write order defines the read order in the Parcel constructor.
    dest.writeValue(channelItem);
    dest.writeParcelable(channelInfo, 0);
  }
}
