/*
 * View model for one posted comment. The current Comment sits in a BehaviorSubject, and every
 * display stream is derived from it, so setComment updates all bound views at once. A focus
 * request arrives from the collection view model, is filtered by this comment's id, and is then
 * cleared. Media is limited to images and videos, and a media click routes to the gallery. Delete
 * and long press are handed to the root view model. Equality goes by comment id.
 */
package com.renlabex.families.android.viewmodel.messages.comments;

import android.text.TextUtils;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.model.Comment;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.DateUtils;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.common.AudioResponseViewModel;
import com.renlabex.families.android.viewmodel.gallery.Gallery;
import com.renlabex.families.android.viewmodel.media.ListMediaViewModel;
import com.renlabex.families.android.viewmodel.media.ListMediaViewModelImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

class CommentViewModelImpl extends BaseViewModelImpl
    implements CommentViewModelInternal, ListMediaViewModelImpl.MediaClickListener {

  /**
   * Starts with the constructor's comment, so getValue is never empty; id(), message(), canDelete,
   * equals and hashCode read it synchronously.
   */
  private final BehaviorSubject<Comment> commentSubject;
  private final Observable<Void> indicateFocusObservable;
  private final ListMediaViewModel mediaViewModel;

  protected final PostCommentsViewModelInternal rootViewModel;

  CommentViewModelImpl(
      PostCommentsViewModelInternal rootViewModel,
      PostCommentsCollectionViewModelInternal collectionViewModel,
      Comment comment) {
    this.rootViewModel = rootViewModel;
    this.commentSubject = BehaviorSubject.create(comment);
    // Emits once each time the collection focuses this comment's id, then clears the focused
    // comment so the request is consumed. The captured id stays valid because setComment refuses a
    // different id.
    this.indicateFocusObservable =
        collectionViewModel
            .commentIdFocusedObservable()
            .filter(id -> TextUtils.equals(comment.id, id))
            .doOnNext(id -> collectionViewModel.clearFocusedComment())
            .map(id -> null);
    // Rebuilds the media list from each emitted comment, keeping only items of type "image" or
    // "video" in their original order. Example: [image, audio, video] becomes [image, video].
    // ReplayingShare shares one mapping and replays the last list to late subscribers.
    this.mediaViewModel =
        new ListMediaViewModelImpl(
            commentSubject
                .map(
                    currentComment -> {
                      int size = CollectionUtils.size(currentComment.media);
                      List<com.renlabex.families.android.model.entity.Media> list =
                          new ArrayList<>(size);

                      for (int i = 0; i < size; ++i) {
                        Media media = currentComment.media.get(i);
                        if (TextUtils.equals(media.type(), "image")
                            || TextUtils.equals(media.type(), "video")) {
                          list.add(media);
                        }
                      }

                      return list;
                    })
                .compose(ReplayingShare.instance()),
            this);
  }

  /**
   * Only a comment with the same id is accepted; anything else throws IllegalArgumentException,
   * which keeps equals and hashCode stable across updates.
   */
  protected void setComment(Comment comment) {
    if (!TextUtils.equals(comment.id, commentSubject.getValue().id)) {
      throw new IllegalArgumentException("comment id mismatch");
    }
    commentSubject.onNext(comment);
  }

  /**
   * Two view models are equal when they have the same runtime class and the same comment id, and
   * two null ids count as equal. Because getClass is compared, a pending and a posted view model
   * are never equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    CommentViewModelImpl that = (CommentViewModelImpl) o;
    final Comment thisComment = commentSubject.getValue();
    final Comment thatComment = that.commentSubject.getValue();
    return thisComment.id != null
        ? thisComment.id.equals(thatComment.id)
        : thatComment.id == null;
  }

  @Override
  public int hashCode() {
    Comment comment = commentSubject.getValue();
    return comment.id != null ? comment.id.hashCode() : 0;
  }

  @Override
  public Observable<Float> alphaObservable() {
    return Observable.just(1f);
  }

  @Override
  public Observable<String> imageUrlObservable() {
    // distinctUntilChanged skips re-emitting when an updated comment keeps the same avatar URL.
    return commentSubject.map(comment -> comment.user.imageUrl).distinctUntilChanged();
  }

  @Override
  public Observable<? extends CharSequence> authorObservable() {
    return commentSubject.map(comment -> comment.user.getFullName());
  }

  @Override
  public Observable<? extends CharSequence> messageObservable() {
    // A null message is shown as an empty string.
    return commentSubject.map(comment -> Objects.firstNonNull(comment.message, ""));
  }

  @Override
  public Observable<? extends CharSequence> dateObservable() {
    // Deduplicates the raw timestamp before formatting it as a relative time.
    return commentSubject
        .map(comment -> comment.createdAt)
        .distinctUntilChanged()
        .map(DateUtils::timeAgo);
  }

  @Override
  public Observable<Boolean> commentEnabledObservable() {
    // The value is computed once, when this method is called; a later setComment does not change
    // what the returned observable emits.
    return Observable.just(canCopy() || canDelete());
  }

  @Override
  public Observable<Boolean> mediaEnabledObservable() {
    return Observable.just(true);
  }

  @Override
  public Observable<Boolean> showErrorObservable() {
    return Observable.just(false);
  }

  @Override
  public Observable<Boolean> limitLineCountObservable() {
    return Observable.just(false);
  }

  @Override
  public Observable<Void> indicateFocusObservable() {
    return indicateFocusObservable;
  }

  @Override
  public Observable<List<? extends AudioResponseViewModel>> audioResponseViewModelsObservable() {
    return Observable.just(Collections.emptyList());
  }

  @Override
  public ListMediaViewModel listMediaViewModel() {
    return mediaViewModel;
  }

  @Override
  public Observable<Boolean> canCopyObservable() {
    return Observable.just(canCopy());
  }

  @Override
  public Observable<Boolean> canDeleteObservable() {
    return Observable.just(canDelete());
  }

  @Override
  public String id() {
    return commentSubject.getValue().id;
  }

  @Override
  public String message() {
    return commentSubject.getValue().message;
  }

  /**
   * Does nothing for posted comments; the pending subclass overrides it.
   */
  @Override
  public void shortPress() {}

  @Override
  public void delete() {
    rootViewModel.deleteComment(this);
  }

  @Override
  public void longPress() {
    rootViewModel.showCommentOptions(this);
  }

  /**
   * Returns false when the comment has no permissions object.
   */
  private boolean canDelete() {
    Comment comment = commentSubject.getValue();
    return comment.permissions != null && comment.permissions.delete;
  }

  /**
   * Returns false for a null or empty message.
   */
  private boolean canCopy() {
    return !TextUtils.isEmpty(message());
  }

  /**
   * Routes to the gallery with the current comment's images and videos (the same filter the media
   * list uses), starting at the clicked item, by emitting on the base class's routing subject.
   */
  @Override
  public void onMediaClicked(Media media) {
    routingRequestedSubject.onNext(
        Tuple.create(
            Routing.GALLERY,
            new Gallery.Builder()
                .media(
                    Sequence.of(commentSubject.getValue().media)
                        .filter(
                            item ->
                                TextUtils.equals(item.type(), "image")
                                    || TextUtils.equals(item.type(), "video")))
                .startWith(media)
                .build()));
  }
}
