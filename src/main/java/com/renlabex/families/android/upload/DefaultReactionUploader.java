/*
 * Tracks reaction uploads for the UI through one shared instance. Added and deleted
 * ReactionUploadable events from Uploaders update a per-subscription list of facade reactions, and
 * each change emits a copy shared through ReplayingShare. The public methods narrow both this list
 * and the uploaded stream to one moment, while retry and delete find the uploadable by the
 * reaction's id and forward to the Uploader.
 */
package com.renlabex.families.android.upload;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.model.Reaction;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

final class DefaultReactionUploader implements ReactionUploader {

  static final DefaultReactionUploader INSTANCE = new DefaultReactionUploader();

  private final Observable<List<Reaction>> pendingReactionsObservable;

  private final Observable<Reaction> reactionUploadedObservable;

  private DefaultReactionUploader() {
    Observable<UploadableInfo> uploadablesObservable =
        Observable.merge(
            Uploaders.instance()
                .uploadablesOfTypeObservable(ReactionUploadable.class)
                .map(uploadable -> new UploadableInfo(uploadable, false)),
            Uploaders.instance()
                .deletedUploadableOfTypeObservable(ReactionUploadable.class)
                .map(uploadable -> new UploadableInfo(uploadable, true)));

    List<Reaction> initialValue = new ArrayList<>();

    pendingReactionsObservable =
        Observable.<List<Reaction>>defer(
                () -> {
                  // Created inside defer so each upstream subscription starts empty; entries keep
                  // arrival order.
                  List<Reaction> reactions = new LinkedList<>();
                  return uploadablesObservable.map(
                      uploadableInfo -> {
                        if (!uploadableInfo.deleted) {
                          reactions.add(uploadableInfo.uploadable.facadeReaction());
                        } else {
                          // Removal matches the facade reaction by equality and drops its first
                          // occurrence; unlike moments, entries are values captured once, not live
                          // streams.
                          reactions.remove(uploadableInfo.uploadable.facadeReaction());
                        }
                        // A fresh copy per emission keeps later adds and removes from changing
                        // lists that subscribers already hold.
                        return new ArrayList<>(reactions);
                      });
                })
            .startWith(initialValue)
            .compose(ReplayingShare.instance());

    // Emits the facade reaction once per uploadable when its uploaded flag becomes true, with
    // distinct ignoring later true values for the same uploadable.
    reactionUploadedObservable =
        Uploaders.instance()
            .uploadablesOfTypeObservable(ReactionUploadable.class)
            .flatMap(
                uploadable ->
                    uploadable
                        .uploadedObservable(false)
                        .filter(uploaded -> uploaded)
                        .map(it -> uploadable)
                        .distinct())
            .map(ReactionUploadable::facadeReaction);
  }

  @Override
  public Observable<List<Reaction>> pendingReactionsObservable(final String momentId) {
    // Filters the shared list on every emission, so a moment with no pending reactions gets an
    // empty list rather than no emission.
    return pendingReactionsObservable
        .map(
            reactions -> {
              List<Reaction> filteredReactions = new ArrayList<>(reactions.size());
              for (Reaction reaction : reactions) {
                if (reaction.momentId.equals(momentId)) {
                  filteredReactions.add(reaction);
                }
              }
              return filteredReactions;
            })
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Observable<Reaction> reactionUploadedObservable(final String momentId) {
    return reactionUploadedObservable
        .filter(reaction -> reaction.momentId.equals(momentId))
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public void retry(Reaction reaction) {
    Uploader uploader = Uploaders.instance();
    // The reaction's id is used as the uploadable id, and a reaction with no live uploadable is
    // ignored.
    Uploadable uploadable = uploader.uploadable(reaction.id);
    if (uploadable != null) {
      uploader.upload(uploadable);
    }
  }

  @Override
  public void delete(Reaction reaction) {
    Uploader uploader = Uploaders.instance();
    // Same lookup as retry; an unknown id does nothing.
    Uploadable uploadable = uploader.uploadable(reaction.id);
    if (uploadable != null) {
      uploader.delete(uploadable);
    }
  }

  /**
   * Pairs an uploadable with whether the event came from the deleted stream.
   */
  private static final class UploadableInfo {

    private final ReactionUploadable uploadable;

    private final boolean deleted;

    private UploadableInfo(ReactionUploadable uploadable, boolean deleted) {
      this.uploadable = uploadable;
      this.deleted = deleted;
    }
  }
}
