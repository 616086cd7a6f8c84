/*
 * Minimal reference to a user that holds only its id, which also serves as its diff identity.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.renlabex.families.android.utility.diff.Diffable;

import java.io.Serializable;

@AutoValue
public abstract class UserDescriptor implements Parcelable, Serializable, Diffable {
  /**
   * Lets other types hand out a UserDescriptor for themselves.
   */
  public interface Convertible {
    UserDescriptor userDescriptor();
  }

  public abstract String id();

  public static TypeAdapter<UserDescriptor> typeAdapter(Gson gson) {
    return new $AutoValue_UserDescriptor.GsonTypeAdapter(gson);
  }

  public static UserDescriptor create(String id) {
    return new AutoValue_UserDescriptor(id);
  }

  /**
   * Because id is the only property, the diff id agrees with AutoValue equality: two descriptors
   * match in diffing exactly when they are equal.
   */
  @Override public Object getDiffId() {
    return id();
  }
}
