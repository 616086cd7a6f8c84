/*
 * Immutable value that pairs a required Media with an optional Integer background colour, with
 * toString, equals and hashCode built from both fields.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import com.renlabex.families.android.model.entity.Media;

final class AutoValue_MediaElement extends MediaElement {
  private final Media media;
  private final Integer backgroundColor;

  AutoValue_MediaElement(
      Media media,
      Integer backgroundColor) {
    // Fails fast on null media so equals and hashCode can call it directly.
    if (media == null) {
      throw new NullPointerException("Null media");
    }
    this.media = media;
    this.backgroundColor = backgroundColor;
  }

  @Override
  public Media media() {
    return media;
  }

  @Override
  public Integer backgroundColor() {
    return backgroundColor;
  }

  @Override
  public String toString() {
    return "MediaElement{"
         + "media=" + media + ", "
         + "backgroundColor=" + backgroundColor
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MediaElement) {
      MediaElement that = (MediaElement) o;
      // Compares through the other object's accessors, so any MediaElement with equal media and
      // colour counts as equal, whatever its class.
      return (this.media.equals(that.media()))
           && ((this.backgroundColor == null) ? (that.backgroundColor() == null) : this.backgroundColor.equals(that.backgroundColor()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.media.hashCode();
    h *= 1000003;
    // Starts at 1 and multiplies by 1000003 before each field. A null colour adds 0.
    h ^= (backgroundColor == null) ? 0 : this.backgroundColor.hashCode();
    return h;
  }
}
