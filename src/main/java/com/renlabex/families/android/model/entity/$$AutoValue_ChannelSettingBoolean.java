/*
 * Holds a name and a Boolean value as an immutable pair, and either part may be null. The nested
 * Builder gathers both through chained setters, and build() hands them to the
 * AutoValue_ChannelSettingBoolean constructor without checks.
 */
package com.renlabex.families.android.model.entity;

abstract class $$AutoValue_ChannelSettingBoolean extends ChannelSettingBoolean {

  private final String name;
  private final Boolean value;

  $$AutoValue_ChannelSettingBoolean(
      String name,
      Boolean value) {
    this.name = name;
    this.value = value;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public Boolean value() {
    return value;
  }

  @Override
  public String toString() {
    return "ChannelSettingBoolean{"
        + "name=" + name + ", "
        + "value=" + value
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChannelSettingBoolean) {
      ChannelSettingBoolean that = (ChannelSettingBoolean) o;
      // A null value matches only another null value, so null, TRUE and FALSE are three distinct
      // states for equality.
      return ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
           && ((this.value == null) ? (that.value() == null) : this.value.equals(that.value()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Boolean.hashCode gives 1231 for true and 1237 for false, and null adds 0. Two objects with
    // the same name therefore hash differently across the three value states.
    int h = 1;
    h *= 1000003;
    h ^= (this.name == null) ? 0 : this.name.hashCode();
    h *= 1000003;
    h ^= (this.value == null) ? 0 : this.value.hashCode();
    return h;
  }

  static class Builder extends ChannelSettingBoolean.Builder {
    private String name;
    private Boolean value;
    Builder() {
    }
    @Override
    public ChannelSettingBoolean.Builder setName(String name) {
      this.name = name;
      return this;
    }
    @Override
    public ChannelSettingBoolean.Builder setValue(Boolean value) {
      this.value = value;
      return this;
    }
    @Override
    public ChannelSettingBoolean build() {
      // Nothing is required, so an empty builder yields both name and value as null.
      ChannelSettingBoolean result = new AutoValue_ChannelSettingBoolean(
          this.name,
          this.value);
      return result;
    }
  }

}
