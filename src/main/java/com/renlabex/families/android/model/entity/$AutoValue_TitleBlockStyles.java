/*
 * Holds five style properties for a title: a list of font families and strings for font style,
 * weight, color and text alignment. Each accessor is tagged with a snake_case JSON key, and string
 * form, equality and hashing cover all five values.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $AutoValue_TitleBlockStyles extends TitleBlockStyles {

  private final List<String> fontFamily;
  private final String fontStyle;
  private final String fontWeight;
  private final String fontColor;
  private final String textAlign;

  /**
   * Values are stored exactly as given with no checks, so any of the five may be null, and the
   * accessors then return null.
   */
  $AutoValue_TitleBlockStyles(
      List<String> fontFamily,
      String fontStyle,
      String fontWeight,
      String fontColor,
      String textAlign) {
    this.fontFamily = fontFamily;
    this.fontStyle = fontStyle;
    this.fontWeight = fontWeight;
    this.fontColor = fontColor;
    this.textAlign = textAlign;
  }

  /**
   * The snake_case names given here ("font_family" and those below) are the JSON keys attached to
   * these accessors.
   */
  @SerializedName("font_family")
  @Override
  public List<String> fontFamily() {
    return this.fontFamily;
  }

  @SerializedName("font_style")
  @Override
  public String fontStyle() {
    return this.fontStyle;
  }

  @SerializedName("font_weight")
  @Override
  public String fontWeight() {
    return this.fontWeight;
  }

  @SerializedName("font_color")
  @Override
  public String fontColor() {
    return this.fontColor;
  }

  @SerializedName("text_align")
  @Override
  public String textAlign() {
    return this.textAlign;
  }

  @Override
  public String toString() {
    // String concatenation prints a null property as "null", e.g. "fontColor=null".
    return "TitleBlockStyles{"
        + "fontFamily=" + fontFamily + ", "
        + "fontStyle=" + fontStyle + ", "
        + "fontWeight=" + fontWeight + ", "
        + "fontColor=" + fontColor + ", "
        + "textAlign=" + textAlign
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Properties are compared in declaration order through the other object's accessors, stopping
    // at the first mismatch, with null equal only to null.
    if (o instanceof TitleBlockStyles) {
      TitleBlockStyles that = (TitleBlockStyles) o;
      return ((this.fontFamily == null) ? (that.fontFamily() == null) : this.fontFamily.equals(that.fontFamily()))
          && ((this.fontStyle == null) ? (that.fontStyle() == null) : this.fontStyle.equals(that.fontStyle()))
          && ((this.fontWeight == null) ? (that.fontWeight() == null) : this.fontWeight.equals(that.fontWeight()))
          && ((this.fontColor == null) ? (that.fontColor() == null) : this.fontColor.equals(that.fontColor()))
          && ((this.textAlign == null) ? (that.textAlign() == null) : this.textAlign.equals(that.textAlign()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each property in turn is multiplied into and XORed with the running value, so order matters:
    // swapping the fontStyle and fontWeight values usually changes the hash.
    int h = 1;
    h *= 1000003;
    h ^= (fontFamily == null) ? 0 : this.fontFamily.hashCode();
    h *= 1000003;
    h ^= (fontStyle == null) ? 0 : this.fontStyle.hashCode();
    h *= 1000003;
    h ^= (fontWeight == null) ? 0 : this.fontWeight.hashCode();
    h *= 1000003;
    h ^= (fontColor == null) ? 0 : this.fontColor.hashCode();
    h *= 1000003;
    h ^= (textAlign == null) ? 0 : this.textAlign.hashCode();
    return h;
  }

}
