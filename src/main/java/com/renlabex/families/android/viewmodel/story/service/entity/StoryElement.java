/*
 * A tagged union for one piece of story content. The type field says which of the three payload
 * fields is set, and the factories leave the other two null.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class StoryElement {
  @StoryElement.Type public final int type;
  public final TextElement text;
  public final MediaElement media;
  public final HorizontalMediaElement horizontalMedia;

  /**
   * SOURCE retention keeps this annotation for compile-time checks only.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface Type {
    int TEXT = 0;
    int MEDIA = 1;
    int HORIZONTAL_MEDIA = 2;
  }

  static StoryElement createText(TextElement textElement) {
    return new StoryElement(
        Type.TEXT,
        textElement,
        null,
        null
    );
  }

  static StoryElement createMedia(MediaElement mediaElement) {
    return new StoryElement(
        Type.MEDIA,
        null,
        mediaElement,
        null
    );
  }

  static StoryElement createHorizontalMedia(HorizontalMediaElement horizontalMediaElement) {
    return new StoryElement(
        Type.HORIZONTAL_MEDIA,
        null,
        null,
        horizontalMediaElement
    );
  }

  /**
   * Private, so only the package factories choose the combination. Readers should switch on type
   * before touching a payload field, because the other two are null.
   */
  private StoryElement(
      @Type int type,
      TextElement text,
      MediaElement media,
      HorizontalMediaElement horizontalMedia
  ) {
    this.type = type;
    this.text = text;
    this.media = media;
    this.horizontalMedia = horizontalMedia;
  }
}
