/*
 * Holds edit and delete rights on a reaction, built from JSON by Gson, from primitives by create,
 * or from boxed values by the Builder.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class ReactionPermissions implements Parcelable {

  public abstract Boolean edit();

  public abstract Boolean delete();

  /**
   * Denies both actions.
   */
  public static ReactionPermissions createDefault() {
    return create(false, false);
  }

  /**
   * Takes primitives, so values built here are never null; the argument order is edit, then
   * delete.
   */
  public static ReactionPermissions create(boolean edit, boolean delete) {
    return new AutoValue_ReactionPermissions(edit, delete);
  }

  public static Builder builder() {
    return new AutoValue_ReactionPermissions.Builder();
  }

  public static TypeAdapter<ReactionPermissions> typeAdapter(Gson gson) {
    return new AutoValue_ReactionPermissions.GsonTypeAdapter(gson);
  }

  @AutoValue.Builder
  public abstract static class Builder {
    /**
     * The Builder's setters take boxed Boolean, unlike create.
     */
    public abstract Builder setEdit(Boolean edit);

    public abstract Builder setDelete(Boolean delete);

    public abstract ReactionPermissions build();
  }
}
