/*
 * Immutable group of channel settings with a title and a description, made in code by create or
 * the builder and converted to and from JSON by the Gson type adapter; it is both Parcelable and
 * Serializable.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.Serializable;
import java.util.List;

@AutoValue
abstract public class ChannelSettingsGroup implements Parcelable, Serializable {

    public static ChannelSettingsGroup create(String description,
                                              String title,
                                              List<ChannelSetting> settings) {
        return new AutoValue_ChannelSettingsGroup(title, description, settings);
    }

    public static Builder builder() {
        return new $$AutoValue_ChannelSettingsGroup.Builder();
    }

    public static TypeAdapter<ChannelSettingsGroup> typeAdapter(Gson gson) {
        return new $AutoValue_ChannelSettingsGroup.GsonTypeAdapter(gson);
    }

    public abstract String description();
    public abstract String title();
    public abstract List<ChannelSetting> settings();

    @AutoValue.Builder
    abstract public static class Builder {
        public abstract Builder setDescription(String description);
        public abstract Builder setTitle(String title);
        public abstract Builder setSettings(List<ChannelSetting> settings);

        public abstract ChannelSettingsGroup build();
    }

}
