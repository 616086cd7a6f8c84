/*
 * Flags for what may be done with a user entry, delete and resend. It is Parcelable so it can
 * travel inside User.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class UserPermissions implements Parcelable {
  public abstract Boolean delete();
  public abstract Boolean resend();

  public static TypeAdapter<UserPermissions> typeAdapter(Gson gson) {
    return new $AutoValue_UserPermissions.GsonTypeAdapter(gson);
  }

  /**
   * Both flags must be set before build(), and a null passed to either setter throws
   * NullPointerException at once.
   */
  public static Builder builder() {
    return new $$AutoValue_UserPermissions.Builder();
  }

  /**
   * Primitive parameters are boxed, so create cannot store null.
   */
  public static UserPermissions create(boolean delete, boolean resend) {
    return new AutoValue_UserPermissions(delete, resend);
  }

  @AutoValue.Builder
  public static abstract class Builder {
    public abstract Builder setDelete(Boolean delete);
    public abstract Builder setResend(Boolean resend);
    public abstract UserPermissions build();
  }
}
