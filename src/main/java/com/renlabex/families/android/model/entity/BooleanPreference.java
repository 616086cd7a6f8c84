/*
 * Declares the title and Boolean value of a boolean preference as an immutable AutoValue type,
 * created through builder() and converted to JSON by the adapter from typeAdapter.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Payload of a notification preference of type "boolean".
 */
@AutoValue
public abstract class BooleanPreference implements Parcelable {

  public abstract String title();

  public abstract Boolean value();

  public static Builder builder() {
    return new $$AutoValue_BooleanPreference.Builder();
  }

  public static TypeAdapter<BooleanPreference> typeAdapter(Gson gson) {
    // Each call returns a new adapter bound to the given Gson instance.
    return new $AutoValue_BooleanPreference.GsonTypeAdapter(gson);
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setTitle(String title);

    public abstract Builder setValue(Boolean value);

    /**
     * Fails if title or value was never set, since neither accessor is marked Nullable.
     */
    public abstract BooleanPreference build();
  }
}
