/*
 * Holds the single, possibly null, background colour string of a VerticalLayoutBlockStyles and
 * prints, compares and hashes instances by that one value.
 */
package com.renlabex.families.android.model.entity;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_VerticalLayoutBlockStyles extends VerticalLayoutBlockStyles {

  private final String backgroundColor;

  $AutoValue_VerticalLayoutBlockStyles(
      String backgroundColor) {
    this.backgroundColor = backgroundColor;
  }

  /**
   * Tags the accessor with the JSON key background_color; the string is returned exactly as stored
   * and may be null.
   */
  @Nullable
  @SerializedName("background_color")
  @Override
  public String backgroundColor() {
    return backgroundColor;
  }

  @Override
  public String toString() {
    return "VerticalLayoutBlockStyles{"
        + "backgroundColor=" + backgroundColor
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VerticalLayoutBlockStyles) {
      VerticalLayoutBlockStyles that = (VerticalLayoutBlockStyles) o;
      return ((this.backgroundColor == null) ? (that.backgroundColor() == null) : this.backgroundColor.equals(that.backgroundColor()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With a null colour the result is 1 * 1000003 = 1000003; otherwise the colour's hash is
    // XOR-ed into 1000003.
    int h = 1;
    h *= 1000003;
    h ^= (this.backgroundColor == null) ? 0 : this.backgroundColor.hashCode();
    return h;
  }

}
