/*
 * Holds a channel provider's name, description, icon URL and URI as an immutable value in which
 * every property may be null. The nested Builder stores each setter's argument and returns itself
 * for chaining. build() passes the four values unchecked to the AutoValue_ChannelProvider
 * constructor. equals and hashCode cover all four properties in declaration order.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_ChannelProvider extends ChannelProvider {

  private final String name;
  private final String description;
  private final String iconUrl;
  private final String uri;

  $$AutoValue_ChannelProvider(
      String name,
      String description,
      String iconUrl,
      String uri) {
    this.name = name;
    this.description = description;
    this.iconUrl = iconUrl;
    this.uri = uri;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String description() {
    return description;
  }

  @SerializedName("icon_url")
  @Override
  public String iconUrl() {
    return iconUrl;
  }

  @Override
  public String uri() {
    return uri;
  }

  @Override
  public String toString() {
    return "ChannelProvider{"
        + "name=" + name + ", "
        + "description=" + description + ", "
        + "iconUrl=" + iconUrl + ", "
        + "uri=" + uri
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChannelProvider) {
      ChannelProvider that = (ChannelProvider) o;
      // Each property matches when both sides are null or equal by equals. Because the test is
      // instanceof and the other side is read through its accessors, any ChannelProvider subtype
      // can compare equal.
      return ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
           && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()))
           && ((this.iconUrl == null) ? (that.iconUrl() == null) : this.iconUrl.equals(that.iconUrl()))
           && ((this.uri == null) ? (that.uri() == null) : this.uri.equals(that.uri()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Runs one mixing round per property in field order: multiply by 1000003, then XOR the
    // property's hash, with null giving 0. Reordering the fields would change every hash value,
    // but equal objects would still agree with each other.
    int h = 1;
    h *= 1000003;
    h ^= (this.name == null) ? 0 : this.name.hashCode();
    h *= 1000003;
    h ^= (this.description == null) ? 0 : this.description.hashCode();
    h *= 1000003;
    h ^= (this.iconUrl == null) ? 0 : this.iconUrl.hashCode();
    h *= 1000003;
    h ^= (this.uri == null) ? 0 : this.uri.hashCode();
    return h;
  }

  static class Builder extends ChannelProvider.Builder {
    private String name;
    private String description;
    private String iconUrl;
    private String uri;
    Builder() {
    }
    @Override
    public ChannelProvider.Builder setName(String name) {
      this.name = name;
      return this;
    }
    @Override
    public ChannelProvider.Builder setDescription(String description) {
      this.description = description;
      return this;
    }
    @Override
    public ChannelProvider.Builder setIconUrl(String iconUrl) {
      this.iconUrl = iconUrl;
      return this;
    }
    @Override
    public ChannelProvider.Builder setUri(String uri) {
      this.uri = uri;
      return this;
    }
    @Override
    public ChannelProvider build() {
      // Any property whose setter was never called stays null, since no property is checked before
      // construction.
      ChannelProvider result = new AutoValue_ChannelProvider(
          this.name,
          this.description,
          this.iconUrl,
          this.uri);
      return result;
    }
  }

}
