/*
 * Optional font settings for a text block; a missing font_family key leaves fontFamily() null.
 */
package com.renlabex.families.android.model.entity;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@AutoValue
public abstract class TextBlockStyles {
  @SerializedName("font_family") @Nullable public abstract List<String> fontFamily();

  public static TypeAdapter<TextBlockStyles> typeAdapter(Gson gson) {
    return new AutoValue_TextBlockStyles.GsonTypeAdapter(gson);
  }

  public static TextBlockStyles createDefault() {
    return new AutoValue_TextBlockStyles(null);
  }
}
