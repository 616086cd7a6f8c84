/*
 * Wraps a single nullable Boolean, available, with equals, hashCode and toString based on it. The
 * Builder's build() requires nothing to be set.
 */
package com.renlabex.families.android.model.entity;

abstract class $$AutoValue_ChildDailyRoutinesPermissions extends ChildDailyRoutinesPermissions {
  private final Boolean available;

  $$AutoValue_ChildDailyRoutinesPermissions(
      Boolean available) {
    this.available = available;
  }

  @Override
  public Boolean available() {
    return available;
  }

  @Override
  public String toString() {
    return "ChildDailyRoutinesPermissions{"
        + "available=" + available
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChildDailyRoutinesPermissions) {
      ChildDailyRoutinesPermissions that = (ChildDailyRoutinesPermissions) o;
      // Matches any ChildDailyRoutinesPermissions whose available() is equal, or where both values
      // are null.
      return (this.available == null) ? (that.available() == null) : this.available.equals(that.available());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // With available null the hash is 1000003. With TRUE it is 1000003 ^ 1231 = 1001100, and with
    // FALSE it is 1000003 ^ 1237 = 1001110.
    h$ *= 1000003;
    h$ ^= (available == null) ? 0 : this.available.hashCode();
    return h$;
  }

  static class Builder extends ChildDailyRoutinesPermissions.Builder {
    private Boolean available;
    Builder() {
    }
    @Override
    public ChildDailyRoutinesPermissions.Builder setAvailable(Boolean available) {
      this.available = available;
      return this;
    }
    @Override
    public ChildDailyRoutinesPermissions build() {
      return new AutoValue_ChildDailyRoutinesPermissions(
          this.available);
    }
  }
}
