/*
 * Holds a sticker's id, collection name, label and two icon URLs, created either directly or
 * through a chained Builder. The id is the only required property. The constructor and
 * Builder.setId throw NullPointerException on null, and Builder.build throws IllegalStateException
 * if setId was never called, so every instance has a non-null id. Three accessors map to
 * snake_case JSON keys through @SerializedName. equals and hashCode compare all five fields.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_Sticker extends Sticker {

  private final String id;
  private final String collectionName;
  private final String label;
  private final String iconUrl;
  private final String iconThumbUrl;

  $$AutoValue_Sticker(
      String id,
      String collectionName,
      String label,
      String iconUrl,
      String iconThumbUrl) {
    // Rejecting a null id here is what lets equals and hashCode call methods on id without a null
    // check.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.collectionName = collectionName;
    this.label = label;
    this.iconUrl = iconUrl;
    this.iconThumbUrl = iconThumbUrl;
  }

  @Override
  public String id() {
    return id;
  }

  /**
   * Maps this property to the JSON key collection_name instead of the accessor name.
   */
  @SerializedName("collection_name")
  @Override
  public String collectionName() {
    return collectionName;
  }

  @Override
  public String label() {
    return label;
  }

  @SerializedName("icon_url")
  @Override
  public String iconUrl() {
    return iconUrl;
  }

  @SerializedName("icon_thumb_url")
  @Override
  public String iconThumbUrl() {
    return iconThumbUrl;
  }

  @Override
  public String toString() {
    return "Sticker{"
        + "id=" + id + ", "
        + "collectionName=" + collectionName + ", "
        + "label=" + label + ", "
        + "iconUrl=" + iconUrl + ", "
        + "iconThumbUrl=" + iconThumbUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Sticker) {
      Sticker that = (Sticker) o;
      return this.id.equals(that.id())
           && ((this.collectionName == null) ? (that.collectionName() == null) : this.collectionName.equals(that.collectionName()))
           && ((this.label == null) ? (that.label() == null) : this.label.equals(that.label()))
           && ((this.iconUrl == null) ? (that.iconUrl() == null) : this.iconUrl.equals(that.iconUrl()))
           && ((this.iconThumbUrl == null) ? (that.iconThumbUrl() == null) : this.iconThumbUrl.equals(that.iconThumbUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Unlike the other fields, id folds in its own hash directly with no null branch, because it
    // cannot be null.
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= (this.collectionName == null) ? 0 : this.collectionName.hashCode();
    h *= 1000003;
    h ^= (this.label == null) ? 0 : this.label.hashCode();
    h *= 1000003;
    h ^= (this.iconUrl == null) ? 0 : this.iconUrl.hashCode();
    h *= 1000003;
    h ^= (this.iconThumbUrl == null) ? 0 : this.iconThumbUrl.hashCode();
    return h;
  }

  /**
   * Collects values through chained setters, each returning this builder. It stays mutable, so one
   * builder can produce several stickers.
   */
  static class Builder extends Sticker.Builder {
    private String id;
    private String collectionName;
    private String label;
    private String iconUrl;
    private String iconThumbUrl;
    Builder() {
    }
    @Override
    public Sticker.Builder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public Sticker.Builder setCollectionName(String collectionName) {
      this.collectionName = collectionName;
      return this;
    }
    @Override
    public Sticker.Builder setLabel(String label) {
      this.label = label;
      return this;
    }
    @Override
    public Sticker.Builder setIconUrl(String iconUrl) {
      this.iconUrl = iconUrl;
      return this;
    }
    @Override
    public Sticker.Builder setIconThumbUrl(String iconThumbUrl) {
      this.iconThumbUrl = iconThumbUrl;
      return this;
    }
    @Override
    public Sticker build() {
      // Names of unset required properties are appended with a leading space. With id never set,
      // the message reads "Missing required properties: id".
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Optional fields that were never set are passed on as null.
      Sticker result = new AutoValue_Sticker(
          this.id,
          this.collectionName,
          this.label,
          this.iconUrl,
          this.iconThumbUrl);
      return result;
    }
  }

}
