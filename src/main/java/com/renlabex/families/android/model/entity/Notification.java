/*
 * Server notification with a title, a message, a profile image, timestamps and a type string. It
 * also carries sub-payloads for a story, community post, conversation, moment, note and planning
 * cycle. notificationType maps the raw type onto the Type constants, and toDatabaseValue copies
 * every field into the database entity under a given user id.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

@AutoValue
public abstract class Notification implements Parcelable {

  @NonNull public abstract String id();

  @NonNull @SerializedName("profile_medium") public abstract Media profileMedium();

  @NonNull public abstract String title();

  @NonNull public abstract String message();

  @NonNull @SerializedName("created_at") public abstract Date createdAt();

  @NonNull @SerializedName("updated_at") public abstract Date updatedAt();

  @NonNull @SerializedName("viewed_at") public abstract Date viewedAt();

  /**
   * Package-private, so code outside this package reads the kind of notification through
   * notificationType instead of the raw string.
   */
  @NonNull abstract String type();

  public abstract StoryNotification story();

  @SerializedName("community_post") public abstract CommunityPostNotification communityPost();

  public abstract ConversationNotification conversation();

  public abstract MomentNotification moment();

  public abstract NoteNotification note();

  @SerializedName("planning_cycle") public abstract PlanningCycleNotification planningCycle();

  @Retention(RetentionPolicy.SOURCE)
  @StringDef({
    Type.STORY, Type.COMMUNITY_POST, Type.CONVERSATION, Type.MOMENT, Type.PLANNING_CYCLE, Type.NOTE, Type.UNKNOWN
  })
  public @interface Type {
    String STORY = "story";
    String COMMUNITY_POST = "community_post";
    String CONVERSATION = "conversation";
    String MOMENT = "moment";
    String PLANNING_CYCLE = "planning_cycle";
    String NOTE = "note";
    String UNKNOWN = "unknown";
  }

  public static TypeAdapter<Notification> typeAdapter(Gson gson) {
    return new AutoValue_Notification.GsonTypeAdapter(gson);
  }

  /**
   * Arguments follow the entity's constructor order, with userId inserted right after id. The raw
   * type() is stored without normalising, so an unrecognised type keeps its original text.
   */
  public notification.data.Notification toDatabaseValue(long userId) {
    return new notification.data.Notification(id(), userId, profileMedium(), title(),
        message(), createdAt(), updatedAt(), viewedAt(), type(), story(), communityPost(), conversation(),
        moment(), note(), planningCycle());
  }

  @Type
  public String notificationType() {
    switch(type()) {
      case Type.STORY:
        return Type.STORY;
      case Type.COMMUNITY_POST:
        return Type.COMMUNITY_POST;
      case Type.CONVERSATION:
        return Type.CONVERSATION;
      case Type.MOMENT:
        return Type.MOMENT;
      case Type.PLANNING_CYCLE:
        return Type.PLANNING_CYCLE;
      case Type.NOTE:
        return Type.NOTE;
      default:
        return Type.UNKNOWN;
    }
  }
}
