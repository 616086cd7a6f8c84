/*
 * Shows a post that is still uploading, built from a PostUploadable's facade channel item and
 * drawn at reduced alpha with media and post regions disabled. Its media list follows the uploads'
 * facade media as they change, and its error flag follows the upload's error stream. A tap on the
 * error region asks the root channel view model to show pending-post options. From those options,
 * retry or delete hand the uploadable back to the shared Uploaders instance.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.upload.MediaAwsUploadable;
import com.renlabex.families.android.upload.PostUploadable;
import com.renlabex.families.android.upload.Uploaders;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.media.ListMediaViewModel;
import com.renlabex.families.android.viewmodel.media.ListMediaViewModelImpl;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

final class PendingPostViewModelImpl extends PostViewModelImpl implements PendingPostViewModelInternal,
    ListMediaViewModelImpl.MediaClickListener {

  private final Observable<ChannelViewModelInternal> rootViewModelObservable;
  private final PostUploadable uploadable;
  private final ListMediaViewModel mediaViewModel;
  private final Observable<Boolean> hasErrorObservable;

  PendingPostViewModelImpl(Observable<ChannelViewModelInternal> rootViewModelObservable,
                           PostUploadable uploadable) {
    super(uploadable.facadeChannelItem());
    this.rootViewModelObservable = rootViewModelObservable;
    this.uploadable = uploadable;
    List<MediaAwsUploadable> mediaUploadables = uploadable.mediaAwsUploadables();
    // With no media uploads, the post's own media list is reused.
    if (mediaUploadables.isEmpty()) {
      this.mediaViewModel = super.listMediaViewModel();
    } else {
      // Combines the latest facade media of every upload into one list in upload order, and emits
      // nothing until each upload has produced a value. ReplayingShare shares one upstream and
      // replays the last list to new subscribers.
      this.mediaViewModel = new ListMediaViewModelImpl(
          Observable.from(mediaUploadables)
              .map(MediaAwsUploadable::facadeMediaObservable)
              .toList()
              .flatMap(ol -> Observable.combineLatest(ol, a -> {
                List<Media> m = new ArrayList<>(a.length);
                for (Object o : a) {
                    m.add((Media) o);
                }
                return m;
              }))
              .compose(ReplayingShare.instance()),
          this);
    }
    // Shared and replayed like the media list, so each new subscriber sees the latest error flag
    // at once.
    this.hasErrorObservable = uploadable.errorObservable(true)
        .map(RxUtils.nonNull())
        .compose(ReplayingShare.instance());
  }

  @Override public Observable<Float> alphaObservable() {
    return Observable.just(0.4f);
  }

  @Override public Observable<Boolean> showErrorObservable() {
    return hasErrorObservable;
  }

  @Override public Observable<Boolean> mediaEnabledObservable() {
    return Observable.just(false);
  }

  @Override public ListMediaViewModel listMediaViewModel() {
    return mediaViewModel;
  }

  @Override public Observable<Boolean> postRegionsEnabledObservable() {
    return Observable.just(false);
  }

  @Override public void shortPress(int bodyPartType) {
    // Only presses on the error part are handled for pending posts
    if (bodyPartType != TAP_REGION_ERROR) {
      throw new UnsupportedOperationException("Non-error presses are not supported by pending impl of posts");
    }
    // take(1) uses the current root view model once and then unsubscribes, so a single tap opens
    // the sheet only once.
    rootViewModelObservable.take(1)
        .subscribe(viewModel -> viewModel.showPendingPostOptions(PendingPostViewModelImpl.this));
  }

  @Override public void retry() {
    Uploaders.instance().upload(this.uploadable);
  }

  @Override public void delete() {
    Uploaders.instance().delete(this.uploadable);
  }
}
