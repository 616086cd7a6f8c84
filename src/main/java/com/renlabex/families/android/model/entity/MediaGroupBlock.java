/*
 * Gson-only value holding an ordered list of StoryBlock entries. It declares no factory or
 * builder, so instances come only from the type adapter.
 */
package com.renlabex.families.android.model.entity;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class MediaGroupBlock {

  public abstract List<StoryBlock> blocks();

  public static TypeAdapter<MediaGroupBlock> typeAdapter(Gson gson) {
    return new AutoValue_MediaGroupBlock.GsonTypeAdapter(gson);
  }
}
