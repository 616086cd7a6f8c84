/*
 * Seed for composing a message to a new channel: it keeps the chosen recipients in a
 * BehaviorSubject, opens recipient selection on request and emits a Result when the message is
 * sent. A call to selectRecipients pushes into a PublishSubject, and selectRecipientsObservable
 * turns each push into a Bundle built from the current recipients. onSelectedRecipients then
 * replaces the list from the returned Intent. Only the recipient list is written to a Parcel and
 * restored by the parcel constructor, so a rebuilt instance keeps its recipients but no pending
 * selection or result events. The remaining observables emit fixed values.
 */
package com.renlabex.families.android.viewmodel.messages.compose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.renlabex.families.android.R;
import com.renlabex.families.android.data.entity.ChannelComposeRecipient;
import com.renlabex.families.android.upload.Uploadable;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.UriUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.messages.select.ChannelSelectRecipientsViewModel;
import com.renlabex.families.android.viewmodel.messages.select.ChannelSelectRecipientsViewModelImpl;

import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

final class ChannelComposeNewSeedViewModelImpl extends BaseViewModelImpl
    implements ChannelComposeSeedViewModel {

  /**
   * Passed to readValue so that the Parcelable entries inside the stored recipient list can be
   * instantiated when the list is read back.
   */
  private static final ClassLoader CL = ChannelComposeNewSeedViewModelImpl.class.getClassLoader();

  /**
   * Android uses this to rebuild the seed from saved state; createFromParcel hands the Parcel to
   * the private constructor, which reads what writeToParcel wrote.
   */
  public static final Parcelable.Creator<ChannelComposeNewSeedViewModelImpl> CREATOR = new Parcelable.Creator<ChannelComposeNewSeedViewModelImpl>() {
    @Override
    public ChannelComposeNewSeedViewModelImpl createFromParcel(Parcel source) {
      return new ChannelComposeNewSeedViewModelImpl(source);
    }

    @Override
    public ChannelComposeNewSeedViewModelImpl[] newArray(int size) {
      return new ChannelComposeNewSeedViewModelImpl[size];
    }
  };

  /**
   * A PublishSubject replays nothing, so a selectRecipients call made before
   * selectRecipientsObservable is subscribed produces no Bundle.
   */
  private final PublishSubject<Void> selectRecipientsSubject = PublishSubject.create();
  /**
   * Holds the current recipients; new subscribers get the latest list at once, and getValue gives
   * createResult and writeToParcel a synchronous read.
   */
  private final BehaviorSubject<List<ChannelComposeRecipient>> recipientsSubject;
  private final PublishSubject<ChannelComposeViewModelImpl.Result> finishWithResultSubject = PublishSubject.create();

  private ChannelComposeNewSeedViewModelImpl(Parcel parcel) {
    // Reads the single value written by writeToParcel; the raw List cast is unchecked, so the
    // parcel must hold a list of ChannelComposeRecipient.
    recipientsSubject = BehaviorSubject.create((List) parcel.readValue(CL));
  }

  ChannelComposeNewSeedViewModelImpl(List<ChannelComposeRecipient> recipients) {
    recipientsSubject = BehaviorSubject.create(recipients);
  }

  @Override public Observable<Boolean> canSelectRecipientsObservable() {
    return Observable.just(true);
  }

  @Override public Observable<List<ChannelComposeRecipient>> recipientsObservable() {
    return recipientsSubject;
  }

  @Override public Observable<Integer> recipientsCountObservable() {
    // Fixed at 0 whatever the list holds.
    return Observable.just(0);
  }

  @Override public Observable<? extends CharSequence> recipientsHintObservable(Context context) {
    return Observable.just(context.getString(R.string.channel_compose_recipient_hint));
  }

  @Override public Observable<Boolean> requiresRecipientsObservable() {
    return Observable.just(true);
  }

  @Override public Observable<Bundle> selectRecipientsObservable() {
    // switchMap with take(1) reads the recipients once per request, so changing the list later
    // does not emit another Bundle; the Bundle asks the selection screen to edit the current
    // users.
    return selectRecipientsSubject.switchMap(v -> recipientsSubject.take(1).map(recipients ->
        new ChannelSelectRecipientsViewModelImpl.Builder()
            .type(ChannelSelectRecipientsViewModel.TYPE_EDIT_COMPOSE)
            .users(recipients)
            .build()
    ));
  }

  @Override public Observable<ChannelComposeViewModelImpl.Result> finishWithResultObservable() {
    return finishWithResultSubject;
  }

  @Override public Observable<Uploadable> uploadUploadableObservable() {
    // A new-channel seed never uploads, and it reports no work or toasts below.
    return Observable.never();
  }

  @Override public Observable<Boolean> workingObservable() {
    return Observable.just(false);
  }

  @Override public Observable<? extends CharSequence> toastMessageObservable() {
    return Observable.never();
  }

  @Override public void sendResult(Context context, String text,
      List<ChannelComposeAttachmentViewModel> attachmentViewModels) {
    // Each attachment view model is mapped to its UriUtils.Info in list order before the Result is
    // emitted.
    finishWithResultSubject.onNext(createResult(
        text,
        Sequence.of(attachmentViewModels).map(ChannelComposeAttachmentViewModel::info)
    ));
  }

  private ChannelComposeViewModelImpl.Result createResult(String text, List<UriUtils.Info> infos) {
    // The Result captures whatever recipient list is current at the moment of sending.
    return new AutoValue_ChannelComposeViewModelImpl_Result(
        recipientsSubject.getValue(),
        text,
        infos
    );
  }

  @Override public void selectRecipients() {
    selectRecipientsSubject.onNext(null);
  }

  @Override public void showRecipients() {
    // Callers must not reach this on a new channel; it always throws.
    throw new UnsupportedOperationException("Cannot show recipients on a new channel");
  }

  @Override public void onSelectedRecipients(Intent intent) {
    ChannelSelectRecipientsViewModelImpl.Result result = ChannelSelectRecipientsViewModelImpl.Result
        .from(intent.getExtras());
    // A missing result is only logged, and the recipient list stays as it was.
    if (result != null) {
      recipientsSubject.onNext(result.users());
    } else {
      Timber.w("Result == null");
    }
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // Only the recipient list is saved; this must stay in step with the parcel constructor.
    dest.writeValue(recipientsSubject.getValue());
  }

  @Override public int describeContents() {
    return 0;
  }
}
