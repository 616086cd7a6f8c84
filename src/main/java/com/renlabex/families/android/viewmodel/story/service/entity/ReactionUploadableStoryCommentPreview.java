/*
 * Presents a reaction that is still uploading as a story comment preview. Every value except the
 * error stream is computed once in the constructor from the uploadable's facade reaction, and the
 * getters only return those stored fields. Missing parts of the reaction get defaults: an empty
 * label, the empty user preview, or the construction time. The comment is always reported as
 * pending.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import com.renlabex.families.android.model.Reaction;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.entity.ReactionPermissions;
import com.renlabex.families.android.model.entity.User;
import com.renlabex.families.android.upload.ReactionUploadable;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.common.ConcreteUserPreview;
import com.renlabex.families.android.viewmodel.common.EmptyUserPreview;
import com.renlabex.families.android.viewmodel.common.UserPreview;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import rx.Observable;

public final class ReactionUploadableStoryCommentPreview implements StoryCommentPreview {
  private final StoryCommentDescriptor storyCommentDescriptor;
  private final Optional<String> message;
  private final String authorLabel;
  private final UserPreview user;
  private final Observable<List<Media>> mediaObservable;
  private final Date createdAt;
  private final Date updatedAt;
  private final StoryCommentAbilities abilities;
  private final Observable<Boolean> isPendingObservable;
  private final Observable<Optional<Throwable>> errorObservable;

  public ReactionUploadableStoryCommentPreview(ReactionUploadable reactionUploadable) {
    final Reaction reaction = reactionUploadable.facadeReaction();

    // The descriptor wraps the reaction's own id, so this preview carries the same id as the
    // reaction.
    storyCommentDescriptor = StoryCommentDescriptor.create(reaction.id);

    message = Optional.ofNullable(reaction.text);

    // With no user, the label is an empty string rather than null.
    authorLabel = Optional.ofNullable(reaction.user)
        .map(com.renlabex.families.android.model.User::asEntity)
        .map(User::displayName)
        .orElse("");

    // A missing user becomes the shared EmptyUserPreview instance instead of null.
    user = Optional.ofNullable(reaction.user)
        .<UserPreview>map(user -> new ConcreteUserPreview(user.asEntity()))
        .orElse(EmptyUserPreview.INSTANCE);

    // Copied so that the sticker can be appended without touching the reaction's own list.
    final List<Media> media = new ArrayList<>(
        Objects.firstNonNull(reaction.media, Collections.<Media>emptyList())
    );

    // A sticker is turned into a media item and appended last, so two photos plus a sticker give a
    // three-item list that ends with the sticker.
    if (reaction.sticker != null) {
      media.add(reaction.sticker.asEntity().asMedia());
    }

    // The stream emits this one list and completes, so the media never changes for this preview.
    mediaObservable = Observable.just(media);

    // One Date is shared so that a reaction lacking both timestamps gets an identical createdAt
    // and updatedAt, both equal to the construction time.
    final Date now = new Date();

    createdAt = Objects.firstNonNull(reaction.createdAt, now);
    updatedAt = Objects.firstNonNull(reaction.updatedAt, now);

    // Permissions are a fixed pair here rather than read from the reaction; copying still depends
    // on whether the message has text.
    abilities = StoryCommentAbilities.create(
        ReactionPermissions.create(false, true),
        message
    );

    isPendingObservable = Observable.just(true);

    // Errors come from the uploadable itself; each emission is wrapped with Optional.ofNullable,
    // so a null emission becomes an absent value.
    errorObservable = reactionUploadable.errorObservable(false)
        .map(Optional::ofNullable);
  }

  @Override
  public Optional<String> message() {
    return message;
  }

  @Override
  public String authorLabel() {
    return authorLabel;
  }

  @Override
  public UserPreview user() {
    return user;
  }

  @Override
  public Date createdAt() {
    return createdAt;
  }

  @Override
  public Date updatedAt() {
    return updatedAt;
  }

  @Override
  public StoryCommentAbilities abilities() {
    return abilities;
  }

  @Override
  public Observable<List<Media>> mediaObservable() {
    return mediaObservable;
  }

  @Override
  public Observable<Boolean> isPendingObservable() {
    return isPendingObservable;
  }

  @Override
  public Observable<Optional<Throwable>> errorObservable() {
    return errorObservable;
  }

  @Override
  public StoryCommentDescriptor storyCommentDescriptor() {
    return storyCommentDescriptor;
  }
}
