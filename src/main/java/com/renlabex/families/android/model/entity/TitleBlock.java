/*
 * A title block of a story: plain text with TitleBlockStyles. Neither may be null;
 * TitleBlockStyles.createDefault() gives usable styles.
 */
package com.renlabex.families.android.model.entity;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class TitleBlock {
  public abstract String text();

  public abstract TitleBlockStyles styles();

  public static TypeAdapter<TitleBlock> typeAdapter(Gson gson) {
    return new AutoValue_TitleBlock.GsonTypeAdapter(gson);
  }

  public static TitleBlock create(String text, TitleBlockStyles styles) {
    return new AutoValue_TitleBlock(text, styles);
  }
}
