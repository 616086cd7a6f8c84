/*
 * Optional font and alignment settings for a title block. Each property is @Nullable, so any
 * missing JSON key leaves it null.
 */
package com.renlabex.families.android.model.entity;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@AutoValue
public abstract class TitleBlockStyles {
  @SerializedName("font_family") @Nullable public abstract List<String> fontFamily();

  @SerializedName("font_style") @Nullable public abstract String fontStyle();

  @SerializedName("font_weight") @Nullable public abstract String fontWeight();

  @SerializedName("font_color") @Nullable public abstract String fontColor();

  @SerializedName("text_align") @Nullable public abstract String textAlign();

  public static TypeAdapter<TitleBlockStyles> typeAdapter(Gson gson) {
    return new AutoValue_TitleBlockStyles.GsonTypeAdapter(gson);
  }

  /**
   * Leaves every property null except fontWeight, which is set to "700", the CSS bold weight.
   */
  public static TitleBlockStyles createDefault() {
    return new AutoValue_TitleBlockStyles(null, null, "700", null, null);
  }

  /**
   * Returns a new copy with fontWeight replaced by "700" and the other four values kept. For
   * example, weight "400" with align "center" becomes weight "700" with align "center"; the
   * receiver is unchanged.
   */
  public TitleBlockStyles forceBolding() {
    return new AutoValue_TitleBlockStyles(fontFamily(), fontStyle(), "700", fontColor(),
        textAlign());
  }
}
