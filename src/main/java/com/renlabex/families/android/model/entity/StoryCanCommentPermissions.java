/*
 * Holds six Boolean flags for posting a comment on a story, one per kind plus as_child, read by
 * Gson or defaulted by createDefault.
 */
package com.renlabex.families.android.model.entity;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * Which kinds of comment the user may post on a story.
 */
@AutoValue
public abstract class StoryCanCommentPermissions {

  public abstract Boolean text();

  public abstract Boolean image();

  public abstract Boolean video();

  public abstract Boolean audio();

  public abstract Boolean sticker();

  @SerializedName("as_child") public abstract Boolean asChild();

  public static TypeAdapter<StoryCanCommentPermissions> typeAdapter(Gson gson) {
    return new AutoValue_StoryCanCommentPermissions.GsonTypeAdapter(gson);
  }

  /**
   * Allows no kind of comment.
   */
  public static StoryCanCommentPermissions createDefault() {
    // The positional arguments follow declaration order (text, image, video, audio, sticker,
    // asChild), so all six are false.
    return new AutoValue_StoryCanCommentPermissions(false, false, false, false, false, false);
  }
}
