/*
 * Declares a channel setting with an id, a type string and an optional boolean payload. It is
 * built through Builder and read from JSON by the adapter from typeAdapter.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * One setting of a channel. Only the "boolean" type carries a value, in booleanSetting().
 */
@AutoValue
public abstract class ChannelSetting implements Parcelable {

  public abstract String id();

  public abstract String type();

  @Nullable
  @SerializedName("boolean") public abstract ChannelSettingBoolean booleanSetting();

  public static Builder builder() {
    return new AutoValue_ChannelSetting.Builder();
  }

  public static TypeAdapter<ChannelSetting> typeAdapter(Gson gson) {
    return new AutoValue_ChannelSetting.GsonTypeAdapter(gson);
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setId(String id);

    public abstract Builder setType(String type);

    public abstract Builder setBooleanSetting(ChannelSettingBoolean booleanSetting);

    /**
     * Accepts an unset booleanSetting because that accessor is Nullable, but fails if id or type
     * was never set.
     */
    public abstract ChannelSetting build();
  }
}
