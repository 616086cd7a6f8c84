/*
 * Content for a takeover announcement: a trigger path regex, an HTML message, a title, a
 * TakeoverStyle and a list of TakeoverAction buttons. It arrives inside
 * UserAnnouncement.takeover(). Like its nested style and actions, it is Parcelable and
 * Serializable.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Pattern;

@AutoValue
public abstract class TakeoverAnnouncement implements Parcelable, Serializable {
  /**
   * Stored as a compiled java.util.regex.Pattern, not a string, so the Gson passed to typeAdapter
   * must provide an adapter for Pattern, which Gson lacks by default.
   */
  @SerializedName("trigger_path") public abstract Pattern triggerPath();

  @SerializedName("message_html") public abstract String messageHtml();

  public abstract String title();

  public abstract TakeoverStyle style();

  public abstract List<TakeoverAction> actions();

  public static TypeAdapter<TakeoverAnnouncement> typeAdapter(Gson gson) {
    return new $AutoValue_TakeoverAnnouncement.GsonTypeAdapter(gson);
  }

  /**
   * All five properties are required, and build() throws IllegalStateException if one was never
   * set.
   */
  public static Builder builder() {
    return new $$AutoValue_TakeoverAnnouncement.Builder();
  }

  /**
   * Argument order matches the property order AutoValue's constructor expects.
   */
  public static TakeoverAnnouncement create(Pattern triggerPath, String messageHtml, String title,
      TakeoverStyle style, List<TakeoverAction> actions) {
    return new AutoValue_TakeoverAnnouncement(triggerPath, messageHtml, title, style, actions);
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setTitle(String title);

    public abstract Builder setTriggerPath(Pattern triggerPath);

    public abstract Builder setMessageHtml(String messageHtml);

    public abstract Builder setStyle(TakeoverStyle style);

    public abstract Builder setActions(List<TakeoverAction> actions);

    public abstract TakeoverAnnouncement build();
  }
}
