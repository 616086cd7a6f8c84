/*
 * Immutable record of a moment, note or story entry, told apart by the Type strings. It holds its
 * author, children, recipients, media, documents, reactions, permissions, likes and timestamps.
 * Gson fills it through typeAdapter using the @SerializedName keys, and code builds it through
 * create or the Builder. MomentChangeInfo.updating uses create to rebuild a moment with changed
 * reactions, reaction count and likes.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;
import java.util.List;

@AutoValue
public abstract class Moment implements Parcelable {

  @Retention(RetentionPolicy.SOURCE)
  @StringDef({ Type.MOMENT, Type.NOTE, Type.STORY })
  public @interface Type {
    String MOMENT = "families_moment";
    String NOTE = "education_note";
    String STORY = "education_story";
  }

  public abstract String id();

  public abstract User user();

  public abstract List<Child> children();

  public abstract List<User> recipients();

  public abstract List<Media> media();

  public abstract List<Media> documents();

  public abstract List<Reaction> reactions();

  @Nullable @SerializedName("learning_tags") public abstract List<LearningTag> learningTags();

  /**
   * Kept apart from the reactions() list. MomentChangeInfo.updating replaces this value with its
   * own count instead of recounting the list.
   */
  @SerializedName("reactions_count") public abstract Integer reactionsCount();

  @SerializedName("media_count") public abstract Integer mediaCount();

  @SerializedName("shared_inclusive") public abstract Boolean sharedInclusive();

  @SerializedName("shared_with_renlabex") public abstract Boolean sharedWithRenlabex();

  @SerializedName("is_education") public abstract Boolean isEducation();

  public abstract MomentPermissions permissions();

  public abstract Likes likes();

  @SerializedName("prompted_responses") public abstract PromptedResponses promptedResponses();

  public abstract String title();

  public abstract String content();

  @SerializedName("detail_html") public abstract String detailHtml();

  @SerializedName("permission_label") public abstract String permissionLabel();

  public abstract String type();

  public abstract Date date();

  @SerializedName("created_at") public abstract Date createdAt();

  @SerializedName("updated_at") public abstract Date updatedAt();

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setId(String id);

    public abstract Builder setUser(User user);

    public abstract Builder setChildren(List<Child> children);

    public abstract Builder setRecipients(List<User> recipients);

    public abstract Builder setMedia(List<Media> media);

    public abstract Builder setDocuments(List<Media> documents);

    public abstract Builder setLearningTags(List<LearningTag> learningTags);

    public abstract Builder setReactions(List<Reaction> reactions);

    public abstract Builder setReactionsCount(Integer reactionsCount);

    public abstract Builder setMediaCount(Integer mediaCount);

    public abstract Builder setSharedInclusive(Boolean sharedInclusive);

    public abstract Builder setSharedWithRenlabex(Boolean sharedWithRenlabex);

    public abstract Builder setIsEducation(Boolean isEducation);

    public abstract Builder setPermissions(MomentPermissions permissions);

    public abstract Builder setLikes(Likes likes);

    public abstract Builder setPromptedResponses(PromptedResponses promptedResponses);

    public abstract Builder setTitle(String title);

    public abstract Builder setContent(String content);

    public abstract Builder setDetailHtml(String html);

    public abstract Builder setPermissionLabel(String permissionLabel);

    public abstract Builder setType(String type);

    public abstract Builder setDate(Date date);

    public abstract Builder setCreatedAt(Date createdAt);

    public abstract Builder setUpdatedAt(Date updatedAt);

    public abstract Moment build();
  }

  public static Builder builder() {
    return new AutoValue_Moment.Builder();
  }

  public static TypeAdapter<Moment> typeAdapter(Gson gson) {
    return new AutoValue_Moment.GsonTypeAdapter(gson);
  }

  /**
   * The parameters follow the property declaration order one to one, because the generated
   * constructor takes them in that order. A new property has to be inserted at the same position
   * here and in the call below, or the values shift onto the wrong fields.
   */
  public static Moment create(String id, User user, List<Child> children, List<User> recipients, List<Media> media,
    List<Media> documents, List<Reaction> reactions, List<LearningTag> learningTags, Integer reactionsCount,
    Integer mediaCount, Boolean sharedInclusive, Boolean sharedWithRenlabex, Boolean isEducation, MomentPermissions permissions,
    Likes likes, PromptedResponses promptedResponses, String title, String content, String detailHtml, String permissionLabel, String type,
    Date date, Date createdAt, Date updatedAt) {
    return new AutoValue_Moment(id, user, children, recipients, media, documents, reactions, learningTags, reactionsCount, mediaCount,
      sharedInclusive, sharedWithRenlabex, isEducation, permissions, likes, promptedResponses, title, content, detailHtml, permissionLabel,
      type, date, createdAt, updatedAt);
  }
}
