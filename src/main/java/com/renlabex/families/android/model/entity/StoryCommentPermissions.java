/*
 * Holds the two flags for what the viewer may do with a comment, as boxed Booleans parsed from
 * JSON or built from primitives.
 */
package com.renlabex.families.android.model.entity;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class StoryCommentPermissions {
  public abstract Boolean delete();
  public abstract Boolean edit();

  public static TypeAdapter<StoryCommentPermissions> typeAdapter(Gson gson) {
    return new AutoValue_StoryCommentPermissions.GsonTypeAdapter(gson);
  }

  /**
   * Both flags false; equal by value to create(false, false).
   */
  public static StoryCommentPermissions createDefault() {
    return create(false, false);
  }

  /**
   * Primitive parameters are boxed, so this path can never store a null flag.
   */
  public static StoryCommentPermissions create(boolean delete, boolean edit) {
    return new AutoValue_StoryCommentPermissions(delete, edit);
  }
}
