/*
 * Holds five optional permission flags for a moment, each a Boolean that may be null. The nested
 * Builder gathers flags through chained setters, and build() hands them to
 * AutoValue_MomentPermissions without any check, so an empty builder yields all-null flags.
 * equals, hashCode and toString cover all five flags, treating null as a value of its own.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_MomentPermissions extends MomentPermissions {

  /**
   * A null flag is distinct from false, and equals treats null and FALSE as different. Callers
   * reading a flag need Boolean.TRUE.equals(...) or a null check before unboxing.
   */
  private final Boolean edit;
  private final Boolean delete;
  private final Boolean reactText;
  private final Boolean reactMedia;
  private final Boolean reactSticker;

  $$AutoValue_MomentPermissions(
      Boolean edit,
      Boolean delete,
      Boolean reactText,
      Boolean reactMedia,
      Boolean reactSticker) {
    this.edit = edit;
    this.delete = delete;
    this.reactText = reactText;
    this.reactMedia = reactMedia;
    this.reactSticker = reactSticker;
  }

  @Override
  public Boolean edit() {
    return edit;
  }

  @Override
  public Boolean delete() {
    return delete;
  }

  @SerializedName("react_text")
  @Override
  public Boolean reactText() {
    return reactText;
  }

  @SerializedName("react_media")
  @Override
  public Boolean reactMedia() {
    return reactMedia;
  }

  @SerializedName("react_sticker")
  @Override
  public Boolean reactSticker() {
    return reactSticker;
  }

  @Override
  public String toString() {
    return "MomentPermissions{"
        + "edit=" + edit + ", "
        + "delete=" + delete + ", "
        + "reactText=" + reactText + ", "
        + "reactMedia=" + reactMedia + ", "
        + "reactSticker=" + reactSticker
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MomentPermissions) {
      MomentPermissions that = (MomentPermissions) o;
      // Each flag matches when both sides are null or both hold the same value. So a permissions
      // object whose edit is null is not equal to one whose edit is false.
      return ((this.edit == null) ? (that.edit() == null) : this.edit.equals(that.edit()))
           && ((this.delete == null) ? (that.delete() == null) : this.delete.equals(that.delete()))
           && ((this.reactText == null) ? (that.reactText() == null) : this.reactText.equals(that.reactText()))
           && ((this.reactMedia == null) ? (that.reactMedia() == null) : this.reactMedia.equals(that.reactMedia()))
           && ((this.reactSticker == null) ? (that.reactSticker() == null) : this.reactSticker.equals(that.reactSticker()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR scheme as the other value types, with 0 for a
    // null flag. Boolean.TRUE and Boolean.FALSE hash to 1231 and 1237, so null and false also hash
    // differently.
    int h = 1;
    h *= 1000003;
    h ^= (this.edit == null) ? 0 : this.edit.hashCode();
    h *= 1000003;
    h ^= (this.delete == null) ? 0 : this.delete.hashCode();
    h *= 1000003;
    h ^= (this.reactText == null) ? 0 : this.reactText.hashCode();
    h *= 1000003;
    h ^= (this.reactMedia == null) ? 0 : this.reactMedia.hashCode();
    h *= 1000003;
    h ^= (this.reactSticker == null) ? 0 : this.reactSticker.hashCode();
    return h;
  }

  static class Builder extends MomentPermissions.Builder {
    private Boolean edit;
    private Boolean delete;
    private Boolean reactText;
    private Boolean reactMedia;
    private Boolean reactSticker;
    Builder() {
    }
    @Override
    public MomentPermissions.Builder setEdit(Boolean edit) {
      this.edit = edit;
      return this;
    }
    @Override
    public MomentPermissions.Builder setDelete(Boolean delete) {
      this.delete = delete;
      return this;
    }
    @Override
    public MomentPermissions.Builder setReactText(Boolean reactText) {
      this.reactText = reactText;
      return this;
    }
    @Override
    public MomentPermissions.Builder setReactMedia(Boolean reactMedia) {
      this.reactMedia = reactMedia;
      return this;
    }
    @Override
    public MomentPermissions.Builder setReactSticker(Boolean reactSticker) {
      this.reactSticker = reactSticker;
      return this;
    }
    /**
     * There are no required properties, so build never throws. Each call makes a new instance from
     * the builder's current flags.
     */
    @Override
    public MomentPermissions build() {
      MomentPermissions result = new AutoValue_MomentPermissions(
          this.edit,
          this.delete,
          this.reactText,
          this.reactMedia,
          this.reactSticker);
      return result;
    }
  }

}
