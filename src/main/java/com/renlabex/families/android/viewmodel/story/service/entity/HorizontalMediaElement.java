/*
 * An immutable AutoValue value holding two media shown side by side, with an optional background
 * color.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.renlabex.families.android.model.entity.Media;

@AutoValue
public abstract class HorizontalMediaElement {
  /**
   * The firstVideo and secondVideo parameters map in order to firstMedia and secondMedia. The
   * color may be null.
   */
  static HorizontalMediaElement create(@NonNull Media firstVideo, @NonNull Media secondVideo,
      @Nullable Integer backgroundColor) {
    return new AutoValue_HorizontalMediaElement(firstVideo, secondVideo,
        backgroundColor);
  }

  @NonNull public abstract Media firstMedia();

  @NonNull public abstract Media secondMedia();

  @Nullable public abstract Integer backgroundColor();
}
