/*
 * Flags for what the viewer may do with a story, plus a nested rule for commenting on it.
 */
package com.renlabex.families.android.model.entity;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class StoryPermissions {
  public abstract Boolean delete();
  public abstract Boolean like();
  public abstract Boolean edit();
  public abstract StoryCanCommentPermissions comment();

  public static TypeAdapter<StoryPermissions> typeAdapter(Gson gson) {
    return new AutoValue_StoryPermissions.GsonTypeAdapter(gson);
  }

  /**
   * Sets delete, like and edit to false, in declaration order, and takes
   * StoryCanCommentPermissions.createDefault() for the nested comment rule.
   */
  public static StoryPermissions createDefault() {
    return new AutoValue_StoryPermissions(false, false, false,
        StoryCanCommentPermissions.createDefault());
  }
}
