/*
 * Turns either a server Reaction or a StoryComment into the same comment preview type. Each
 * constructor fills every field once. Media, pending state and error are exposed as single-value
 * Observable.just streams. The pending stream is always false and the error stream is always
 * empty, because nothing here is still uploading. Fallbacks keep the annotated non-null fields
 * filled when reaction data is missing.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import androidx.annotation.NonNull;

import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.entity.Reaction;
import com.renlabex.families.android.model.entity.ReactionPermissions;
import com.renlabex.families.android.model.entity.StoryComment;
import com.renlabex.families.android.model.entity.StoryCommentPermissions;
import com.renlabex.families.android.model.entity.User;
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

public final class ConcreteStoryCommentPreview implements StoryCommentPreview {
  @NonNull private final Optional<String> message;
  @NonNull private final Observable<List<Media>> mediaObservable;
  /**
   * Shared by both constructors: these previews never report a pending state.
   */
  @NonNull private final Observable<Boolean> isPendingObservable =
      Observable.just(false);
  /**
   * No error is ever emitted for these previews.
   */
  @NonNull private final Observable<Optional<Throwable>> errorObservable = Observable.just(
      Optional.empty());
  @NonNull private final Date createdAt;
  @NonNull private final Date updatedAt;
  @NonNull private final StoryCommentAbilities abilities;
  @NonNull private final StoryCommentDescriptor storyCommentDescriptor;
  @NonNull private final UserPreview user;
  @NonNull private final String authorLabel;

  public ConcreteStoryCommentPreview(@NonNull Reaction reaction) {
    this.storyCommentDescriptor = StoryCommentDescriptor.create(reaction.id());
    this.message = Optional.ofNullable(reaction.text());
    // A reaction without a user gets an empty author label.
    this.authorLabel = Optional.ofNullable(reaction.user())
        .map(User::displayName)
        .orElse("");
    // EmptyUserPreview stands in for a missing user, so user() can stay @NonNull.
    this.user = Optional.ofNullable(reaction.user())
        .<UserPreview>map(ConcreteUserPreview::new)
        .orElse(EmptyUserPreview.INSTANCE);
    // The media are copied into a new list so a sticker can be appended without touching the
    // reaction's own list. Two media plus a sticker give three entries, with the sticker last.
    final List<Media> media = new ArrayList<>(
        Objects.firstNonNull(reaction.media(), Collections.emptyList()));
    if (reaction.sticker() != null) {
      media.add(reaction.sticker().asMedia());
    }
    this.mediaObservable = Observable.just(media);
    // One timestamp feeds both fallbacks, so when both dates are missing createdAt equals
    // updatedAt.
    final Date now = new Date();
    this.createdAt = Objects.firstNonNull(reaction.createdAt(), now);
    this.updatedAt = Objects.firstNonNull(reaction.updatedAt(), now);
    // Missing permissions fall back to defaults. The abilities also take the message, so they can
    // depend on whether there is text.
    final ReactionPermissions reactionPermissions =
        Objects.firstNonNull(reaction.permissions(), ReactionPermissions.createDefault());
    this.abilities = StoryCommentAbilities.create(reactionPermissions, message);
  }

  public ConcreteStoryCommentPreview(@NonNull StoryComment comment) {
    this.storyCommentDescriptor = StoryCommentDescriptor.create(comment.id());
    this.message = Optional.ofNullable(comment.message());
    // Uses the first non-null of the comment's author label, the user's display name and "".
    // comment.user().displayName() is evaluated before the choice is made, so this constructor
    // dereferences the user.
    this.authorLabel = Objects.firstNonNull(comment.authorLabel(), comment.user()
        .displayName(), "");
    this.user = new ConcreteUserPreview(comment.user());
    // Null media become an empty list inside the single-value stream.
    this.mediaObservable =
        Observable.just(Objects.firstNonNull(comment.media(), Collections.emptyList()));
    // Both dates are taken as they are, with no fallback, unlike the Reaction constructor.
    this.createdAt = comment.createdAt();
    this.updatedAt = comment.updatedAt();
    this.abilities = StoryCommentAbilities.create(
        Objects.firstNonNull(comment.permissions(), StoryCommentPermissions.createDefault()),
        message);
  }

  @NonNull @Override public Optional<String> message() {
    return message;
  }

  @NonNull @Override public String authorLabel() {
    return authorLabel;
  }

  @NonNull @Override public UserPreview user() {
    return user;
  }

  @NonNull @Override public Date createdAt() {
    return createdAt;
  }

  @NonNull @Override public Date updatedAt() {
    return updatedAt;
  }

  @NonNull @Override public StoryCommentAbilities abilities() {
    return abilities;
  }

  @NonNull @Override public Observable<List<Media>> mediaObservable() {
    return mediaObservable;
  }

  @NonNull @Override public Observable<Boolean> isPendingObservable() {
    return isPendingObservable;
  }

  @NonNull @Override public Observable<Optional<Throwable>> errorObservable() {
    return errorObservable;
  }

  @NonNull @Override public StoryCommentDescriptor storyCommentDescriptor() {
    return storyCommentDescriptor;
  }
}
