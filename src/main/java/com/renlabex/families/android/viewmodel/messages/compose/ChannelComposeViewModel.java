/*
 * Public contract of the compose screen view model. The view subscribes to its observables for
 * child view models, navigation requests such as going back, picking recipients, using the camera
 * or choosing attachments, the finishing Bundle and toast messages, and it reports activity
 * results through the callback methods. Provider and Subscriber hand the view model observable
 * between components.
 */
package com.renlabex.families.android.viewmodel.messages.compose;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface ChannelComposeViewModel extends BaseViewModel {

  Observable<Boolean> actionsEnabledObservable();

  Observable<ChannelComposeChromeViewModel> chromeViewModelObservable();

  Observable<ChannelComposeCollectionViewModel> collectionViewModelObservable();

  Observable<ChannelComposeActionViewModel> actionViewModelObservable();

  Observable<Void> backObservable();

  Observable<Bundle> selectRecipientsObservable();

  Observable<Void> takeVideoObservable();

  Observable<Void> takePhotoObservable();

  Observable<Void> selectAttachmentObservable();

  Observable<Void> selectGalleryObservable();

  Observable<Void> showCameraActionSheetObservable();

  /**
   * Emits the Bundle the screen finishes with once a message is sent.
   */
  Observable<Bundle> finishWithResultObservable();

  Observable<? extends CharSequence> toastMessageObservable();

  void onSelectedRecipients(Intent intent);

  void takeVideo();

  void takePhoto();

  /**
   * Called after the camera captures a photo or video, with its MIME type.
   */
  void onCapturedRawMedia(Context context, Uri uri, String mimeType);

  void onSelectedAttachment(Context context, Intent intent);

  void onSelectedGallery(Context context, Uri uri);

  /**
   * Implemented by components that supply the compose view model to others.
   */
  interface Provider {
    Observable<ChannelComposeViewModel> channelComposeViewModelObservable();
  }

  interface Subscriber {
    void onChannelComposeViewModelProvided(Observable<ChannelComposeViewModel> channelViewModelObservable);
  }
}
