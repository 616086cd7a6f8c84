/*
 * View model for a comment that is still uploading, shown from the uploadable's facade comment. It
 * reuses CommentViewModelImpl but dims the row to 0.4 alpha, disables media, and ties the enabled,
 * error and focus streams to the upload's error state. When media is being uploaded, the media
 * list comes from per-item facades. Presses open the pending options, and retry and delete act on
 * the upload through Uploaders.
 */
package com.renlabex.families.android.viewmodel.messages.comments;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.upload.MediaAwsUploadable;
import com.renlabex.families.android.upload.PostCommentUploadable;
import com.renlabex.families.android.upload.Uploaders;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.media.ListMediaViewModel;
import com.renlabex.families.android.viewmodel.media.ListMediaViewModelImpl;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

final class PendingCommentViewModelImpl extends CommentViewModelImpl
    implements PendingCommentViewModelInternal {

  private final PostCommentUploadable uploadable;
  private final ListMediaViewModel mediaViewModel;
  private final Observable<Boolean> hasErrorObservable;

  PendingCommentViewModelImpl(
      PostCommentsViewModelInternal rootViewModel,
      PostCommentsCollectionViewModelInternal collectionViewModel,
      PostCommentUploadable uploadable) {
    super(rootViewModel, collectionViewModel, uploadable.facadeComment());
    this.uploadable = uploadable;
    // With no media uploads, the base media view model is reused, which filters the facade
    // comment's media.
    List<MediaAwsUploadable> uploadables = uploadable.mediaAwsUploadables();
    if (uploadables.isEmpty()) {
      mediaViewModel = super.listMediaViewModel();
    } else {
      // Gathers one facade observable per media upload, then uses combineLatest to emit the whole
      // list, in upload order, whenever any item changes. Nothing is emitted until every upload
      // has emitted at least once. ReplayingShare shares the result.
      mediaViewModel =
          new ListMediaViewModelImpl(
              Observable.from(uploadables)
                  .map(MediaAwsUploadable::facadeMediaObservable)
                  .toList()
                  .flatMap(
                      observables ->
                          Observable.combineLatest(
                              observables,
                              objects -> {
                                List<Media> mediaList = new ArrayList<>(objects.length);
                                for (Object item : objects) {
                                  mediaList.add((Media) item);
                                }
                                return mediaList;
                              }))
                  .compose(ReplayingShare.instance()),
              this);
    }

    // Each error value is turned into a Boolean by RxUtils.nonNull, deduplicated, and replayed to
    // later subscribers, so all three error-based streams share one subscription.
    hasErrorObservable =
        uploadable
            .errorObservable(true)
            .map(RxUtils.nonNull())
            .distinctUntilChanged()
            .compose(ReplayingShare.instance());
  }

  @Override
  public Observable<Float> alphaObservable() {
    return Observable.just(0.4f);
  }

  @Override
  public Observable<Boolean> mediaEnabledObservable() {
    return Observable.just(false);
  }

  /**
   * The options menu is enabled exactly when the error stream says the upload has an error.
   */
  @Override
  public Observable<Boolean> commentEnabledObservable() {
    return hasErrorObservable;
  }

  @Override
  public Observable<Boolean> showErrorObservable() {
    return hasErrorObservable;
  }

  @Override
  public ListMediaViewModel listMediaViewModel() {
    return mediaViewModel;
  }

  /**
   * Besides collection focus, focus is requested on each deduplicated transition into the error
   * state.
   */
  @Override
  public Observable<Void> indicateFocusObservable() {
    return Observable.merge(
        super.indicateFocusObservable(), hasErrorObservable.filter(e -> e).map(e -> null));
  }

  @Override
  public Observable<Boolean> hasErrorObservable() {
    return hasErrorObservable;
  }

  @Override
  public void shortPress() {
    rootViewModel.showPendingCommentOptions(this);
  }

  @Override
  public void longPress() {
    rootViewModel.showPendingCommentOptions(this);
  }

  @Override
  public void retry() {
    Uploaders.instance().upload(uploadable);
  }

  /**
   * Replaces the base behaviour, which would call rootViewModel.deleteComment, by removing the
   * pending upload instead.
   */
  @Override
  public void delete() {
    Uploaders.instance().delete(uploadable);
  }
}
