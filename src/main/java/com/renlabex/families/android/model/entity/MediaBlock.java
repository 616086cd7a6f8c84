/*
 * Gson-only value that wraps the single media_item_key field. It declares no factory or builder,
 * so instances come only from the type adapter.
 */
package com.renlabex.families.android.model.entity;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class MediaBlock {

  @SerializedName("media_item_key") public abstract String mediaItemKey();

  public static TypeAdapter<MediaBlock> typeAdapter(Gson gson) {
    return new AutoValue_MediaBlock.GsonTypeAdapter(gson);
  }
}
