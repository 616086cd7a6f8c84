/*
 * An immutable AutoValue value holding one media item for a story block, with an optional
 * background color. MomentElementsHelper always passes null for the color.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.renlabex.families.android.model.entity.Media;

@AutoValue
public abstract class MediaElement {
  static MediaElement create(@NonNull Media media, @Nullable Integer backgroundColor) {
    return new AutoValue_MediaElement(media, backgroundColor);
  }

  @NonNull public abstract Media media();

  @Nullable public abstract Integer backgroundColor();
}
