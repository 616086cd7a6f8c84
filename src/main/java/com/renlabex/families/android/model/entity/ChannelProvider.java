/*
 * Declares a channel provider value with a name, description, icon URL and uri. It is built
 * through Builder and converted to JSON by the adapter returned from typeAdapter.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * Provider behind a channel: its name, description, icon and link.
 */
@AutoValue
public abstract class ChannelProvider implements Parcelable {

  public abstract String name();

  public abstract String description();

  /**
   * In JSON this value sits under "icon_url", not "iconUrl".
   */
  @SerializedName("icon_url") public abstract String iconUrl();

  public abstract String uri();

  public static Builder builder() {
    return new AutoValue_ChannelProvider.Builder();
  }

  public static TypeAdapter<ChannelProvider> typeAdapter(Gson gson) {
    // Each call creates a new adapter bound to the given Gson instance.
    return new AutoValue_ChannelProvider.GsonTypeAdapter(gson);
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setName(String name);

    public abstract Builder setDescription(String description);

    public abstract Builder setIconUrl(String iconUrl);

    public abstract Builder setUri(String uri);

    /**
     * Fails unless all four properties were set, since none is marked Nullable.
     */
    public abstract ChannelProvider build();
  }
}
