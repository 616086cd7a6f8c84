/*
 * One rich-text block of a story, HTML plus its styles. Both are non-null, so create needs real
 * styles such as TextBlockStyles.createDefault().
 */
package com.renlabex.families.android.model.entity;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class TextBlock {
  public abstract String html();

  public abstract TextBlockStyles styles();

  public static TypeAdapter<TextBlock> typeAdapter(Gson gson) {
    return new AutoValue_TextBlock.GsonTypeAdapter(gson);
  }

  public static TextBlock create(String html, TextBlockStyles styles) {
    return new AutoValue_TextBlock(html, styles);
  }
}
