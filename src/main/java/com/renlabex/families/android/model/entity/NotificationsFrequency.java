/*
 * Pairs a display label with a key for one frequency option, as a parcelable value built through
 * Builder.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A notification frequency option: its label and key.
 */
@AutoValue
public abstract class NotificationsFrequency implements Parcelable {

  public abstract String label();

  public abstract String key();

  public static Builder builder() {
    return new AutoValue_NotificationsFrequency.Builder();
  }

  public static TypeAdapter<NotificationsFrequency> typeAdapter(Gson gson) {
    return new AutoValue_NotificationsFrequency.GsonTypeAdapter(gson);
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setLabel(String label);

    public abstract Builder setKey(String key);

    /**
     * Fails unless both label and key were set, since neither is marked Nullable.
     */
    public abstract NotificationsFrequency build();
  }
}
