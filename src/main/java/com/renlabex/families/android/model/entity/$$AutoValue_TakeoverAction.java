/*
 * Holds a title, a type, tint and background colour strings and a destination URI, created through
 * the constructor or a chained Builder. No property is required: neither the constructor nor build
 * checks for null, so an empty builder yields an action with all five fields null. The colours and
 * the URI stay plain strings, and nothing here parses or checks them. Three accessors map to
 * snake_case JSON keys. equals and hashCode cover every field.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_TakeoverAction extends TakeoverAction {

  private final String title;
  private final String type;
  private final String tintColor;
  private final String backgroundColor;
  private final String destinationUri;

  $$AutoValue_TakeoverAction(
      String title,
      String type,
      String tintColor,
      String backgroundColor,
      String destinationUri) {
    this.title = title;
    this.type = type;
    this.tintColor = tintColor;
    this.backgroundColor = backgroundColor;
    this.destinationUri = destinationUri;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String type() {
    return type;
  }

  @SerializedName("tint_color")
  @Override
  public String tintColor() {
    return tintColor;
  }

  @SerializedName("background_color")
  @Override
  public String backgroundColor() {
    return backgroundColor;
  }

  @SerializedName("destination_uri")
  @Override
  public String destinationUri() {
    return destinationUri;
  }

  @Override
  public String toString() {
    return "TakeoverAction{"
        + "title=" + title + ", "
        + "type=" + type + ", "
        + "tintColor=" + tintColor + ", "
        + "backgroundColor=" + backgroundColor + ", "
        + "destinationUri=" + destinationUri
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TakeoverAction) {
      TakeoverAction that = (TakeoverAction) o;
      // Strings are compared exactly, so colour values such as "#FFF" and "#FFFFFF" count as
      // different.
      return ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
           && ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
           && ((this.tintColor == null) ? (that.tintColor() == null) : this.tintColor.equals(that.tintColor()))
           && ((this.backgroundColor == null) ? (that.backgroundColor() == null) : this.backgroundColor.equals(that.backgroundColor()))
           && ((this.destinationUri == null) ? (that.destinationUri() == null) : this.destinationUri.equals(that.destinationUri()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each field is folded in after a multiply by 1000003. The order of the fields therefore
    // shapes the result, and it matches the order in which equals checks them.
    h *= 1000003;
    h ^= (this.title == null) ? 0 : this.title.hashCode();
    h *= 1000003;
    h ^= (this.type == null) ? 0 : this.type.hashCode();
    h *= 1000003;
    h ^= (this.tintColor == null) ? 0 : this.tintColor.hashCode();
    h *= 1000003;
    h ^= (this.backgroundColor == null) ? 0 : this.backgroundColor.hashCode();
    h *= 1000003;
    h ^= (this.destinationUri == null) ? 0 : this.destinationUri.hashCode();
    return h;
  }

  /**
   * Setters return this for chaining and simply overwrite the stored value, so the last call for a
   * property wins.
   */
  static class Builder extends TakeoverAction.Builder {
    private String title;
    private String type;
    private String tintColor;
    private String backgroundColor;
    private String destinationUri;
    Builder() {
    }
    @Override
    public TakeoverAction.Builder setTitle(String title) {
      this.title = title;
      return this;
    }
    @Override
    public TakeoverAction.Builder setType(@Type String type) {
      this.type = type;
      return this;
    }
    @Override
    public TakeoverAction.Builder setTintColor(String tintColor) {
      this.tintColor = tintColor;
      return this;
    }
    @Override
    public TakeoverAction.Builder setBackgroundColor(String backgroundColor) {
      this.backgroundColor = backgroundColor;
      return this;
    }
    @Override
    public TakeoverAction.Builder setDestinationUri(String destinationUri) {
      this.destinationUri = destinationUri;
      return this;
    }
    @Override
    public TakeoverAction build() {
      // Each call builds a fresh instance from the builder's current values, so using the builder
      // again after build leaves earlier results unchanged.
      TakeoverAction result = new AutoValue_TakeoverAction(
          this.title,
          this.type,
          this.tintColor,
          this.backgroundColor,
          this.destinationUri);
      return result;
    }
  }

}
