/*
 * Holds a `TextBlockStyles`' list of font family names, with the accessor tagged with the key
 * "font_family", plus string form, equality and hashing.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $AutoValue_TextBlockStyles extends TextBlockStyles {

  private final List<String> fontFamily;

  $AutoValue_TextBlockStyles(
      List<String> fontFamily) {
    this.fontFamily = fontFamily;
  }

  @SerializedName("font_family")
  @Override
  public List<String> fontFamily() {
    return this.fontFamily;
  }

  @Override
  public String toString() {
    return "TextBlockStyles{"
        + "fontFamily=" + fontFamily
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TextBlockStyles) {
      TextBlockStyles that = (TextBlockStyles) o;
      // `List.equals` compares the elements in order, so the same names in a different order are
      // not equal.
      return ((this.fontFamily == null) ? (that.fontFamily() == null) : this.fontFamily.equals(that.fontFamily()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With a null list the result is 1 * 1000003 ^ 0 = 1000003.
    int h = 1;
    h *= 1000003;
    h ^= (fontFamily == null) ? 0 : this.fontFamily.hashCode();
    return h;
  }

}
