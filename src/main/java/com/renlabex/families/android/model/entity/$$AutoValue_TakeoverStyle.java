/*
 * Holds a list of colour strings plus icon and background SVG URL strings, set through the
 * constructor or a Builder with no required fields. equals and hashCode run over all three fields.
 * The two URL accessors map to snake_case JSON keys.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $$AutoValue_TakeoverStyle extends TakeoverStyle {

  /**
   * The list is kept by reference and compared with List.equals, so order matters: colours [a, b]
   * and [b, a] make different styles.
   */
  private final List<String> colors;
  private final String iconUrl;
  private final String backgroundSvgUrl;

  $$AutoValue_TakeoverStyle(
      List<String> colors,
      String iconUrl,
      String backgroundSvgUrl) {
    this.colors = colors;
    this.iconUrl = iconUrl;
    this.backgroundSvgUrl = backgroundSvgUrl;
  }

  @Override
  public List<String> colors() {
    return colors;
  }

  @SerializedName("icon_url")
  @Override
  public String iconUrl() {
    return iconUrl;
  }

  @SerializedName("background_svg_url")
  @Override
  public String backgroundSvgUrl() {
    return backgroundSvgUrl;
  }

  @Override
  public String toString() {
    return "TakeoverStyle{"
        + "colors=" + colors + ", "
        + "iconUrl=" + iconUrl + ", "
        + "backgroundSvgUrl=" + backgroundSvgUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TakeoverStyle) {
      TakeoverStyle that = (TakeoverStyle) o;
      // A null colours list equals only another null list, never an empty one.
      return ((this.colors == null) ? (that.colors() == null) : this.colors.equals(that.colors()))
           && ((this.iconUrl == null) ? (that.iconUrl() == null) : this.iconUrl.equals(that.iconUrl()))
           && ((this.backgroundSvgUrl == null) ? (that.backgroundSvgUrl() == null) : this.backgroundSvgUrl.equals(that.backgroundSvgUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null list adds 0 here, while an empty list adds its own hash of 1, so the two also hash
    // apart.
    h ^= (this.colors == null) ? 0 : this.colors.hashCode();
    h *= 1000003;
    h ^= (this.iconUrl == null) ? 0 : this.iconUrl.hashCode();
    h *= 1000003;
    h ^= (this.backgroundSvgUrl == null) ? 0 : this.backgroundSvgUrl.hashCode();
    return h;
  }

  /**
   * The builder is mutable and can be reused. Each setter overwrites its field and returns this,
   * and build copies the current values into a new instance without any null check.
   */
  static class Builder extends TakeoverStyle.Builder {
    private List<String> colors;
    private String iconUrl;
    private String backgroundSvgUrl;
    Builder() {
    }
    @Override
    public TakeoverStyle.Builder setColors(List<String> colors) {
      this.colors = colors;
      return this;
    }
    @Override
    public TakeoverStyle.Builder setIconUrl(String iconUrl) {
      this.iconUrl = iconUrl;
      return this;
    }
    @Override
    public TakeoverStyle.Builder setBackgroundSvgUrl(String backgroundSvgUrl) {
      this.backgroundSvgUrl = backgroundSvgUrl;
      return this;
    }
    @Override
    public TakeoverStyle build() {
      TakeoverStyle result = new AutoValue_TakeoverStyle(
          this.colors,
          this.iconUrl,
          this.backgroundSvgUrl);
      return result;
    }
  }

}
