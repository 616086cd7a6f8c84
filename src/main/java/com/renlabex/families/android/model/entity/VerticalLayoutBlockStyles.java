/*
 * Styles for a vertical layout block. Its only setting is an optional background colour from
 * background_color, null when the key is absent.
 */
package com.renlabex.families.android.model.entity;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class VerticalLayoutBlockStyles {
  @Nullable
  @SerializedName("background_color") public abstract String backgroundColor();

  public static TypeAdapter<VerticalLayoutBlockStyles> typeAdapter(Gson gson) {
    return new AutoValue_VerticalLayoutBlockStyles.GsonTypeAdapter(gson);
  }
}
