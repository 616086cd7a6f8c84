/*
 * Holds a channel setting as an immutable value: a required id, a type string and an optional
 * ChannelSettingBoolean. The constructor and the Builder's setId both throw NullPointerException
 * on a null id. build() throws IllegalStateException when setId was never called, so every
 * instance ends up with a non-null id. equals and hashCode use all three properties and compare
 * the nested boolean setting by its own equals.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_ChannelSetting extends ChannelSetting {

  private final String id;
  private final String type;
  private final ChannelSettingBoolean booleanSetting;

  $$AutoValue_ChannelSetting(
      String id,
      String type,
      ChannelSettingBoolean booleanSetting) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.type = type;
    this.booleanSetting = booleanSetting;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String type() {
    return type;
  }

  /**
   * The JSON key is boolean, which cannot serve as a Java method name because it is a keyword.
   */
  @SerializedName("boolean")
  @Override
  public ChannelSettingBoolean booleanSetting() {
    return booleanSetting;
  }

  @Override
  public String toString() {
    return "ChannelSetting{"
        + "id=" + id + ", "
        + "type=" + type + ", "
        + "booleanSetting=" + booleanSetting
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChannelSetting) {
      ChannelSetting that = (ChannelSetting) o;
      // id is compared without a null guard because construction never lets it be null.
      // booleanSetting is compared with ChannelSettingBoolean's own equals.
      return this.id.equals(that.id())
           && ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
           && ((this.booleanSetting == null) ? (that.booleanSetting() == null) : this.booleanSetting.equals(that.booleanSetting()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // id is hashed directly for the same reason; the other two properties contribute 0 when null.
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= (this.type == null) ? 0 : this.type.hashCode();
    h *= 1000003;
    h ^= (this.booleanSetting == null) ? 0 : this.booleanSetting.hashCode();
    return h;
  }

  static class Builder extends ChannelSetting.Builder {
    private String id;
    private String type;
    private ChannelSettingBoolean booleanSetting;
    Builder() {
    }
    @Override
    public ChannelSetting.Builder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public ChannelSetting.Builder setType(String type) {
      this.type = type;
      return this;
    }
    @Override
    public ChannelSetting.Builder setBooleanSetting(ChannelSettingBoolean booleanSetting) {
      this.booleanSetting = booleanSetting;
      return this;
    }
    @Override
    public ChannelSetting build() {
      // If setId was never called, id is still null and build fails with "Missing required
      // properties: id". type and booleanSetting may remain unset.
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      ChannelSetting result = new AutoValue_ChannelSetting(
          this.id,
          this.type,
          this.booleanSetting);
      return result;
    }
  }

}
