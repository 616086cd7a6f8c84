/*
 * Identifies a story comment by its id alone, as an AutoValue value class, so two descriptors with
 * equal ids compare equal. It can be parcelled, serialized, or read and written through Gson.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.Serializable;

@AutoValue
public abstract class StoryCommentDescriptor implements Parcelable, Serializable {
  public static TypeAdapter<StoryCommentDescriptor> typeAdapter(Gson gson) {
    return new $AutoValue_StoryCommentDescriptor.GsonTypeAdapter(gson);
  }

  public static StoryCommentDescriptor create(String id) {
    return new AutoValue_StoryCommentDescriptor(id);
  }

  public abstract String id();

  /**
   * Implemented by types that can name the comment they refer to.
   */
  public interface Convertible {
    StoryCommentDescriptor storyCommentDescriptor();
  }
}
