/*
 * Models a full story as Gson reads it, with content as the root StoryBlock and with embedded
 * comments, likes and prompted responses. Instances come either from the AutoValue Gson adapter or
 * from create, which takes every property positionally.
 */
package com.renlabex.families.android.model.entity;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * Education story from the API, with its content block tree and first page of comments.
 */
@AutoValue
public abstract class Story {

  public abstract String id();

  @SerializedName("group_id") public abstract String groupId();

  public abstract String title();

  @SerializedName("display_subtitle") public abstract String displaySubtitle();

  public abstract String excerpt();

  public abstract StoryBlock content();

  public abstract User user();

  public abstract List<Child> children();

  public abstract List<Media> media();

  @SerializedName("learning_tags") public abstract List<LearningTag> learningTags();

  public abstract String status();

  @SerializedName("likes_count") public abstract Integer likesCount();

  @SerializedName("comments_count") public abstract Integer commentsCount();

  @SerializedName("views_count") public abstract Integer viewsCount();

  public abstract StoryPermissions permissions();

  /**
   * Holds StoryComment values, the same type Reaction.storyComment produces, so both sources fit
   * one list.
   */
  public abstract List<StoryComment> comments();

  @SerializedName("comments_next_page_token") public abstract String commentsNextPageToken();

  public abstract Likes likes();

  /**
   * Prompts the user can answer with a reaction, wrapped in PromptedResponses rather than held as
   * a bare list.
   */
  @SerializedName("prompted_responses") public abstract PromptedResponses promptedResponses();

  public abstract Date date();

  @SerializedName("created_at") public abstract Date createdAt();

  @SerializedName("updated_at") public abstract Date updatedAt();

  public static TypeAdapter<Story> typeAdapter(Gson gson) {
    return new AutoValue_Story.GsonTypeAdapter(gson);
  }

  /**
   * Arguments pass straight to the AutoValue constructor in declaration order, 22 in all. Several
   * neighbors share a type, such as likesCount, commentsCount and viewsCount, or date, createdAt
   * and updatedAt, so swapping two of them compiles and silently mixes the values.
   */
  public static Story create(String id, String groupId, String title, String displaySubtitle, String excerpt,
    StoryBlock content, User user, List<Child> children, List<Media> media, List<LearningTag> learningTags,
    String status, Integer likesCount, Integer commentsCount, Integer viewsCount, StoryPermissions permissions,
    List<StoryComment> comments, String commentsNextPageToken, Likes likes, PromptedResponses promptedResponses,
    Date date, Date createdAt, Date updatedAt) {
    return new AutoValue_Story(id, groupId, title, displaySubtitle, excerpt, content, user, children, media,
      learningTags, status, likesCount, commentsCount, viewsCount, permissions, comments, commentsNextPageToken,
      likes, promptedResponses, date, createdAt, updatedAt);
  }
}
