/*
 * Declares one notification preference: an id, a type string and two optional payloads, boolean_
 * under the JSON key "boolean" and singleSelect under "single_select". Nothing in the class ties
 * type() to which payload is set, so readers must check for null.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * One notification preference. type() tells which payload is set: "boolean" or "single_select".
 */
@AutoValue
public abstract class NotificationPreference implements Parcelable {

  public abstract String id();

  public abstract String type();

  /**
   * The trailing underscore avoids the keyword boolean, while the JSON key stays "boolean".
   */
  @Nullable @SerializedName("boolean") public abstract BooleanPreference boolean_();

  @Nullable @SerializedName("single_select") public abstract SingleSelectPreference singleSelect();

  public static Builder builder() {
    return new AutoValue_NotificationPreference.Builder();
  }

  public static TypeAdapter<NotificationPreference> typeAdapter(Gson gson) {
    return new AutoValue_NotificationPreference.GsonTypeAdapter(gson);
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setId(String id);

    public abstract Builder setType(String type);

    public abstract Builder setBoolean_(BooleanPreference boolean_);

    public abstract Builder setSingleSelect(SingleSelectPreference singleSelect);

    /**
     * Needs id and type to be set, but either payload may be left unset.
     */
    public abstract NotificationPreference build();
  }
}
