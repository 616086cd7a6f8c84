/*
 * Identifies a story by id and type as an AutoValue value class, so equality compares both. It can
 * be parcelled, serialized, or handled by Gson.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.Serializable;

@AutoValue
public abstract class StoryDescriptor implements Parcelable, Serializable {
  public static TypeAdapter<StoryDescriptor> typeAdapter(Gson gson) {
    return new $AutoValue_StoryDescriptor.GsonTypeAdapter(gson);
  }

  public static StoryDescriptor create(String id, String type) {
    return new AutoValue_StoryDescriptor(id, type);
  }

  public abstract String id();
  public abstract String type();

  /**
   * Implemented by types that can name the story they refer to.
   */
  public interface Convertible {
    StoryDescriptor storyDescriptor();
  }
}
