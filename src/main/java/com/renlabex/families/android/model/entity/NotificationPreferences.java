/*
 * Groups notification preferences into two lists, emails and pushes, as a parcelable value with a
 * builder and a Gson adapter.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * The user's notification preferences, split into email and push ones.
 */
@AutoValue
public abstract class NotificationPreferences implements Parcelable {

  public abstract List<NotificationPreference> emails();

  public abstract List<NotificationPreference> pushes();

  public static Builder builder() {
    return new AutoValue_NotificationPreferences.Builder();
  }

  public static TypeAdapter<NotificationPreferences> typeAdapter(Gson gson) {
    return new AutoValue_NotificationPreferences.GsonTypeAdapter(gson);
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setEmails(List<NotificationPreference> emails);

    public abstract Builder setPushes(List<NotificationPreference> pushes);

    /**
     * Fails unless both lists were set, since neither accessor is marked Nullable. An empty list
     * counts as set.
     */
    public abstract NotificationPreferences build();
  }
}
