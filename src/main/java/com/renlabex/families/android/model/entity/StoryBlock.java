/*
 * Models one content node read by Gson: an id, a type string and six block properties, three of
 * them mapped from snake_case keys.
 */
package com.renlabex.families.android.model.entity;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * One node of a story's content tree. type() names which of the block properties is set.
 */
@AutoValue
public abstract class StoryBlock {

  public abstract String id();

  /**
   * A plain string rather than an enum, so any value the API sends parses without failing.
   */
  public abstract String type();

  @SerializedName("vertical_layout") public abstract VerticalLayoutBlock verticalLayout();

  @SerializedName("horizontal_layout") public abstract HorizontalLayoutBlock horizontalLayout();

  @SerializedName("media_group") public abstract MediaGroupBlock mediaGroup();

  public abstract MediaBlock media();

  public abstract TextBlock text();

  public abstract TitleBlock title();

  public static TypeAdapter<StoryBlock> typeAdapter(Gson gson) {
    return new AutoValue_StoryBlock.GsonTypeAdapter(gson);
  }
}
