/*
 * Record of a user's purchases, one required list of artwork strings, Parcelable so it can travel
 * inside User.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class UserPurchases implements Parcelable {
  public abstract List<String> artwork();

  public static TypeAdapter<UserPurchases> typeAdapter(Gson gson) {
    return new $AutoValue_UserPurchases.GsonTypeAdapter(gson);
  }

  public static Builder builder() {
    return new $$AutoValue_UserPurchases.Builder();
  }

  /**
   * artwork must be non-null; an empty list is allowed.
   */
  public static UserPurchases create(List<String> artwork) {
    return new AutoValue_UserPurchases(artwork);
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setArtwork(List<String> artwork);
    public abstract UserPurchases build();
  }
}
