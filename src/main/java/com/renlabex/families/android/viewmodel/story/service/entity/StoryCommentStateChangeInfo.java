/*
 * Pairs a comment descriptor with an int code for the state change it went through, as an
 * AutoValue class with a Gson adapter.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@AutoValue
public abstract class StoryCommentStateChangeInfo implements StoryCommentDescriptor.Convertible {
  public static TypeAdapter<StoryCommentStateChangeInfo> typeAdapter(Gson gson) {
    return new AutoValue_StoryCommentStateChangeInfo.GsonTypeAdapter(gson);
  }

  public static StoryCommentStateChangeInfo create(
      StoryCommentDescriptor storyCommentDescriptor,
      @StateChange int stateChange
  ) {
    return new AutoValue_StoryCommentStateChangeInfo(storyCommentDescriptor, stateChange);
  }

  @Override
  public abstract StoryCommentDescriptor storyCommentDescriptor();

  @StateChange public abstract int stateChange();

  /**
   * The stateChange value is meant to be one of these four codes; the annotation marks the
   * parameter and accessor that hold them.
   */
  @Retention(RetentionPolicy.CLASS)
  public @interface StateChange {
    int ENQUEUED = 0;
    int ERROR = 1;
    int UPLOADED = 2;
    int RETRIED = 3;
  }
}
