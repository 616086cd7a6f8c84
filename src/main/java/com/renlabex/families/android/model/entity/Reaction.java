/*
 * Models a reaction read by Gson or assembled with the Builder, and converts it for the story
 * screen. storyComment merges any sticker into the media list, fills missing permissions with
 * denials and maps them onto StoryCommentPermissions, leaving the reaction's own fields untouched.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.renlabex.families.android.utility.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Reaction (comment) on a moment: text, media or a sticker.
 */
@AutoValue
public abstract class Reaction implements Parcelable {

  public abstract String id();

  @SerializedName("moment_id") public abstract String momentId();

  public abstract User user();

  @SerializedName("created_at") public abstract Date createdAt();

  @SerializedName("updated_at") public abstract Date updatedAt();

  public abstract String type();

  public abstract String text();

  public abstract List<Media> media();

  public abstract Sticker sticker();

  public abstract ReactionPermissions permissions();

  public static Builder builder() {
    return new AutoValue_Reaction.Builder();
  }

  public static TypeAdapter<Reaction> typeAdapter(Gson gson) {
    return new AutoValue_Reaction.GsonTypeAdapter(gson);
  }

  /**
   * The reaction as a story comment: the author's display name labels it and a sticker counts as
   * one more medium.
   */
  public StoryComment storyComment() {
    // Copies into a fresh list, so adding the sticker below never changes the reaction's own
    // media; firstNonNull substitutes an empty list when media() is null.
    List<Media> allMedia = new ArrayList<>(Objects.firstNonNull(media(), Collections.<Media>emptyList()));
    if (sticker() != null) {
      // The sticker is appended last: two media plus a sticker give three entries, with the
      // sticker at index 2.
      allMedia.add(sticker().asMedia());
    }
    // A reaction without permissions falls back to createDefault, which denies both edit and
    // delete.
    ReactionPermissions permissions = Objects.firstNonNull(permissions(), ReactionPermissions.createDefault());
    // Boolean.TRUE.equals turns a null flag into false; StoryCommentPermissions.create takes
    // delete before edit, the reverse of ReactionPermissions.create, and the name is null when
    // user() is null.
    return StoryComment.create(id(), user() != null ? user().displayName() : null, user(), text(), momentId(),
        allMedia, createdAt(), updatedAt(),
        StoryCommentPermissions.create(Boolean.TRUE.equals(permissions.delete()), Boolean.TRUE.equals(permissions.edit())));
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setId(String id);

    public abstract Builder setMomentId(String momentId);

    public abstract Builder setUser(User user);

    public abstract Builder setCreatedAt(Date createdAt);

    public abstract Builder setUpdatedAt(Date updatedAt);

    public abstract Builder setType(String type);

    public abstract Builder setText(String text);

    public abstract Builder setMedia(List<Media> media);

    public abstract Builder setSticker(Sticker sticker);

    public abstract Builder setPermissions(ReactionPermissions permissions);

    public abstract Reaction build();
  }
}
