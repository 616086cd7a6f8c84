/*
 * Immutable like summary made of a title, a count and a flag. It can be made with the positional
 * create, with the fluent Builder, or by Gson through the generated adapter, and it can be passed
 * as a Parcelable or Serializable.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.Serializable;

@AutoValue
public abstract class Likes implements Parcelable, Serializable {

  /**
   * Arguments go to the generated constructor in declaration order: title, count, value.
   */
  public static Likes create(String title, int count, boolean value) {
    return new AutoValue_Likes(title, count, value);
  }

  public static Builder builder() {
    return new AutoValue_Likes.Builder();
  }

  public static TypeAdapter<Likes> typeAdapter(Gson gson) {
    return new AutoValue_Likes.GsonTypeAdapter(gson);
  }

  public abstract String title();

  public abstract int count();

  public abstract boolean value();

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setTitle(String title);

    public abstract Builder setCount(int count);

    public abstract Builder setValue(boolean value);

    public abstract Likes build();
  }
}
