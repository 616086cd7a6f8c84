/*
 * Immutable value for one comment on a story, read from JSON through the Gson adapter. The adapter
 * maps snake_case keys such as author_label, story_id, created_at and updated_at onto the
 * camelCase accessors. Each comment nests its author as a User, a list of Media and its own
 * permission flags.
 */
package com.renlabex.families.android.model.entity;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

@AutoValue
public abstract class StoryComment {
  public abstract String id();
  @SerializedName("author_label") public abstract String authorLabel();
  public abstract User user();
  public abstract String message();
  @SerializedName("story_id") public abstract String storyId();
  public abstract List<Media> media();
  @SerializedName("created_at") public abstract Date createdAt();
  @SerializedName("updated_at") public abstract Date updatedAt();
  public abstract StoryCommentPermissions permissions();

  /**
   * Returns AutoValue's Gson adapter; the Gson passed in supplies the adapters for the nested
   * User, Media, Date and StoryCommentPermissions values, so its Date format setting governs how
   * created_at and updated_at are read.
   */
  public static TypeAdapter<StoryComment> typeAdapter(Gson gson) {
    return new AutoValue_StoryComment.GsonTypeAdapter(gson);
  }

  public static StoryComment create(String id, String authorLabel, User user, String message,
      String storyId, List<Media> media, Date createdAt, Date updatedAt,
      StoryCommentPermissions permissions) {
    return new AutoValue_StoryComment(id, storyId, user, authorLabel, message, media, createdAt,
        updatedAt, permissions);
  }
}
