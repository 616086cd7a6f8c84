/*
 * Immutable value that holds two Media items and an optional Integer background colour, with
 * toString, equals and hashCode derived from all three fields. Both media must be non-null. The
 * colour may be null, and equality and hashing handle that case.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import com.renlabex.families.android.model.entity.Media;

final class AutoValue_HorizontalMediaElement extends HorizontalMediaElement {
  private final Media firstMedia;
  private final Media secondMedia;
  private final Integer backgroundColor;

  AutoValue_HorizontalMediaElement(
      Media firstMedia,
      Media secondMedia,
      Integer backgroundColor) {
    // Failing fast on null media lets equals and hashCode dereference both fields directly.
    if (firstMedia == null) {
      throw new NullPointerException("Null firstMedia");
    }
    this.firstMedia = firstMedia;
    if (secondMedia == null) {
      throw new NullPointerException("Null secondMedia");
    }
    this.secondMedia = secondMedia;
    // No check here: a null colour is stored, equals only to another null colour, and hashes as 0.
    this.backgroundColor = backgroundColor;
  }

  @Override
  public Media firstMedia() {
    return firstMedia;
  }

  @Override
  public Media secondMedia() {
    return secondMedia;
  }

  @Override
  public Integer backgroundColor() {
    return backgroundColor;
  }

  @Override
  public String toString() {
    return "HorizontalMediaElement{"
         + "firstMedia=" + firstMedia + ", "
         + "secondMedia=" + secondMedia + ", "
         + "backgroundColor=" + backgroundColor
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof HorizontalMediaElement) {
      HorizontalMediaElement that = (HorizontalMediaElement) o;
      // Order matters: swapping firstMedia and secondMedia gives an unequal value.
      return (this.firstMedia.equals(that.firstMedia()))
           && (this.secondMedia.equals(that.secondMedia()))
           && ((this.backgroundColor == null) ? (that.backgroundColor() == null) : this.backgroundColor.equals(that.backgroundColor()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.firstMedia.hashCode();
    h *= 1000003;
    h ^= this.secondMedia.hashCode();
    h *= 1000003;
    // A null colour contributes 0, which keeps the hash consistent with equals treating two nulls
    // as equal.
    h ^= (backgroundColor == null) ? 0 : this.backgroundColor.hashCode();
    return h;
  }
}
