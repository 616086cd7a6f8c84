/*
 * Declares what the post comments screen exposes to its view. Streams cover navigation back,
 * loading and refresh state, the action and collection view models, toasts, delete confirmation,
 * media capture requests and keyboard dismissal. Callbacks handle captured or chosen media and
 * reload. It also supplies a bottom sheet and the comment input accessory.
 */
package com.renlabex.families.android.viewmodel.messages.comments;

import android.content.Context;
import android.net.Uri;

import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.bottomsheet.BottomSheetViewModel;
import com.renlabex.families.android.viewmodel.comment.CommentInputAccessoryViewModel;

import rx.Observable;

public interface PostCommentsViewModel extends BaseViewModel, BottomSheetViewModel.Provider {

  /**
   * Interface constants are implicitly public static final, so every implementation shares this
   * value.
   */
  int PAGE_SIZE = 10;

  Observable<Void> backObservable();
  Observable<Boolean> loadingObservable();
  Observable<Boolean> canRefreshObservable();
  Observable<PostCommentsActionViewModel> actionViewModelObservable();
  Observable<Uri> uriObservable();
  Observable<PostCommentsCollectionViewModel> collectionViewModelObservable();
  Observable<? extends CharSequence> toastMessageObservable();
  Observable<DeleteChannelItemViewModel> showDeleteItemViewModelObservable();
  Observable<Void> takePhotoObservable();
  Observable<Void> selectGalleryObservable();
  Observable<Void> takeVideoObservable();
  Observable<Void> dismissSoftKeyboardObservable();
  void onCapturedRawMedia(Context packageContext, Uri uri, String mediaType);
  void onSelectedGallery(Context packageContext, Uri uri);
  void reload();
  CommentInputAccessoryViewModel inputAccessoryViewModel();

  /**
   * Receives an observable of the view model rather than a single instance, so the view model it
   * gets can change over time. Provider is the side that supplies it.
   */
  interface Subscriber {
    void onPostCommentsViewModelProvided(Observable<PostCommentsViewModel> viewModelObservable);
  }

  interface Provider {
    Observable<PostCommentsViewModel> postCommentsViewModelObservable();
  }
}
