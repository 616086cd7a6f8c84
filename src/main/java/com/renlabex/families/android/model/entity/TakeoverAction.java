/*
 * A button on a takeover announcement, made of a label, a kind, two colour strings and a
 * destination URI. It can be parsed from JSON, put together with the builder, or made directly
 * with create. It implements Parcelable and Serializable, matching TakeoverAnnouncement, which
 * holds a list of these.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;
import android.support.annotation.StringDef;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@AutoValue
public abstract class TakeoverAction implements Parcelable, Serializable {
  public static final String TYPE_DEFAULT = "default";
  public static final String TYPE_CALL_TO_ACTION = "call_to_action";

  /**
   * Lint-only check on type strings. SOURCE retention means nothing is checked at run time, so
   * parsed JSON may still carry other values.
   */
  @Retention(RetentionPolicy.SOURCE)
  @StringDef({TYPE_DEFAULT, TYPE_CALL_TO_ACTION})
  @interface Type {
  }

  public abstract String title();

  /**
   * Expected to be TYPE_DEFAULT or TYPE_CALL_TO_ACTION when set from annotated code.
   */
  @Type public abstract String type();

  @SerializedName("tint_color") public abstract String tintColor();

  @SerializedName("background_color") public abstract String backgroundColor();

  @SerializedName("destination_uri") public abstract String destinationUri();

  public static TypeAdapter<TakeoverAction> typeAdapter(Gson gson) {
    return new $AutoValue_TakeoverAction.GsonTypeAdapter(gson);
  }

  public static Builder builder() {
    return new $$AutoValue_TakeoverAction.Builder();
  }

  /**
   * Arguments follow declaration order (title, type, tintColor, backgroundColor, destinationUri),
   * which is the order AutoValue's constructor expects.
   */
  public static TakeoverAction create(String title, String type, String tintColor,
      String backgroundColor, String destinationUri) {
    return new AutoValue_TakeoverAction(title, type, tintColor, backgroundColor, destinationUri);
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setTitle(String title);

    public abstract Builder setType(@Type String type);

    public abstract Builder setTintColor(String tintColor);

    public abstract Builder setBackgroundColor(String backgroundColor);

    public abstract Builder setDestinationUri(String destinationUri);

    public abstract TakeoverAction build();
  }
}
