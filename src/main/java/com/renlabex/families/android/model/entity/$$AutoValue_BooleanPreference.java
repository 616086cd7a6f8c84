/*
 * Holds a title and a Boolean value as an immutable pair in which either part may be null. The
 * nested Builder collects both through chained setters, and build() hands them to the
 * AutoValue_BooleanPreference constructor without any checks.
 */
package com.renlabex.families.android.model.entity;

abstract class $$AutoValue_BooleanPreference extends BooleanPreference {

  private final String title;
  private final Boolean value;

  $$AutoValue_BooleanPreference(
      String title,
      Boolean value) {
    this.title = title;
    this.value = value;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public Boolean value() {
    return value;
  }

  @Override
  public String toString() {
    return "BooleanPreference{"
        + "title=" + title + ", "
        + "value=" + value
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BooleanPreference) {
      BooleanPreference that = (BooleanPreference) o;
      // Each property matches when both sides are null or equal by equals, and the other side is
      // read through its accessors.
      return ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
           && ((this.value == null) ? (that.value() == null) : this.value.equals(that.value()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With both properties null, h becomes 1 * 1000003, XOR 0, then times 1000003 again, XOR 0.
    // The int product wraps, giving -721379959.
    int h = 1;
    h *= 1000003;
    h ^= (this.title == null) ? 0 : this.title.hashCode();
    h *= 1000003;
    h ^= (this.value == null) ? 0 : this.value.hashCode();
    return h;
  }

  static class Builder extends BooleanPreference.Builder {
    private String title;
    private Boolean value;
    Builder() {
    }
    @Override
    public BooleanPreference.Builder setTitle(String title) {
      this.title = title;
      return this;
    }
    @Override
    public BooleanPreference.Builder setValue(Boolean value) {
      this.value = value;
      return this;
    }
    @Override
    public BooleanPreference build() {
      // No property is required, so a builder with nothing set still succeeds and yields both
      // title and value as null.
      BooleanPreference result = new AutoValue_BooleanPreference(
          this.title,
          this.value);
      return result;
    }
  }

}
