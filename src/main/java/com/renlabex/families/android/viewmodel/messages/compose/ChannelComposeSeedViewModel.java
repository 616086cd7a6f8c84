/*
 * Strategy behind the compose screen that decides how recipients are chosen and what sending
 * produces. It exposes recipient state, the Bundle that opens recipient selection and the final
 * Result, and it takes the selection result and message text back. Being Parcelable, it can be
 * saved and restored with the screen's state.
 */
package com.renlabex.families.android.viewmodel.messages.compose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.renlabex.families.android.data.entity.ChannelComposeRecipient;
import com.renlabex.families.android.upload.Uploadable;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

interface ChannelComposeSeedViewModel extends BaseViewModel, Parcelable {

  Observable<Boolean> canSelectRecipientsObservable();

  Observable<List<ChannelComposeRecipient>> recipientsObservable();

  Observable<Integer> recipientsCountObservable();

  Observable<? extends CharSequence> recipientsHintObservable(Context context);

  Observable<Boolean> requiresRecipientsObservable();

  Observable<Bundle> selectRecipientsObservable();

  Observable<ChannelComposeViewModelImpl.Result> finishWithResultObservable();

  Observable<Uploadable> uploadUploadableObservable();

  Observable<Boolean> workingObservable();

  Observable<? extends CharSequence> toastMessageObservable();

  void selectRecipients();

  void showRecipients();

  /**
   * Receives the Intent returned by the recipient selection screen opened through
   * selectRecipientsObservable.
   */
  void onSelectedRecipients(Intent intent);

  /**
   * Turns the message text and attachment view models into a Result emitted on
   * finishWithResultObservable.
   */
  void sendResult(Context context, String text, List<ChannelComposeAttachmentViewModel> attachments);
}
