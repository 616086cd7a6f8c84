/*
 * An AutoValue event pairing a ReactionUploadable with whether it was inserted or deleted. It
 * converts to a StoryCommentDescriptor built from the facade reaction's id, the same way
 * ConcreteStoryCommentPreview builds one from a stored reaction's id, so an upload change can be
 * matched to its comment by id.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.renlabex.families.android.upload.ReactionUploadable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@AutoValue
public abstract class ReactionUploadableStateChangeInfo
    implements StoryCommentDescriptor.Convertible {
  public static ReactionUploadableStateChangeInfo create(@NonNull ReactionUploadable uploadable,
      @StateChange int stateChange) {
    return new AutoValue_ReactionUploadableStateChangeInfo(uploadable, stateChange);
  }

  @Override @NonNull
  public StoryCommentDescriptor storyCommentDescriptor() {
    // The descriptor is derived from the facade reaction's id each time this is called; it is not
    // stored.
    return StoryCommentDescriptor.create(reactionUploadable().facadeReaction().id);
  }

  @NonNull public abstract ReactionUploadable reactionUploadable();

  @StateChange public abstract int stateChange();

  /**
   * Lint restricts stateChange to INSERTED (0) or DELETED (1). CLASS retention keeps the
   * annotation out of runtime reflection.
   */
  @Retention(RetentionPolicy.CLASS) @IntDef({
      StateChange.INSERTED, StateChange.DELETED
  })
  public @interface StateChange {
    int INSERTED = 0;
    int DELETED = 1;
  }
}
