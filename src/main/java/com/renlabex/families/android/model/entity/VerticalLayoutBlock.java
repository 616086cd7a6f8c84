/*
 * Container block holding a list of child StoryBlocks, with optional styles. blocks() must be
 * present, while styles() may be null.
 */
package com.renlabex.families.android.model.entity;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class VerticalLayoutBlock {
  @Nullable public abstract VerticalLayoutBlockStyles styles();

  public abstract List<StoryBlock> blocks();

  public static TypeAdapter<VerticalLayoutBlock> typeAdapter(Gson gson) {
    return new AutoValue_VerticalLayoutBlock.GsonTypeAdapter(gson);
  }
}
