/*
 * Immutable name and flag pair for a channel setting, built through create or the builder and read
 * from or written to JSON by the Gson type adapter; being both Parcelable and Serializable, it can
 * be passed between Android components either way.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.Serializable;

@AutoValue
abstract public class ChannelSettingBoolean implements Parcelable, Serializable {

    public static ChannelSettingBoolean create(String name, Boolean value) {
        return new AutoValue_ChannelSettingBoolean(name, value);
    }

    public static Builder builder() {
        return new $$AutoValue_ChannelSettingBoolean.Builder();
    }

    public static TypeAdapter<ChannelSettingBoolean> typeAdapter(Gson gson) {
        return new $AutoValue_ChannelSettingBoolean.GsonTypeAdapter(gson);
    }

    public abstract String name();
    public abstract Boolean value();

    @AutoValue.Builder
    abstract public static class Builder {
        public abstract Builder setName(String name);
        public abstract Builder setValue(Boolean value);
        public abstract ChannelSettingBoolean build();
    }
}
