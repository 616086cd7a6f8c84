/*
 * Holds one nullable Boolean, available, for planning cycles, with equals, hashCode and toString
 * based on that value. The Builder accepts available left unset.
 */
package com.renlabex.families.android.model.entity;

abstract class $$AutoValue_ChildPlanningCyclesPermissions extends ChildPlanningCyclesPermissions {
  private final Boolean available;

  $$AutoValue_ChildPlanningCyclesPermissions(
      Boolean available) {
    this.available = available;
  }

  @Override
  public Boolean available() {
    return available;
  }

  @Override
  public String toString() {
    return "ChildPlanningCyclesPermissions{"
        + "available=" + available
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChildPlanningCyclesPermissions) {
      ChildPlanningCyclesPermissions that = (ChildPlanningCyclesPermissions) o;
      // Any ChildPlanningCyclesPermissions whose available() is equal counts as equal, as does one
      // where both values are null.
      return (this.available == null) ? (that.available() == null) : this.available.equals(that.available());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // A null flag hashes to 1000003, TRUE to 1000003 ^ 1231 = 1001100, and FALSE to 1000003 ^ 1237
    // = 1001110.
    h$ *= 1000003;
    h$ ^= (available == null) ? 0 : this.available.hashCode();
    return h$;
  }

  static class Builder extends ChildPlanningCyclesPermissions.Builder {
    private Boolean available;
    Builder() {
    }
    @Override
    public ChildPlanningCyclesPermissions.Builder setAvailable(Boolean available) {
      this.available = available;
      return this;
    }
    @Override
    public ChildPlanningCyclesPermissions build() {
      // build() never throws, because available is optional.
      return new AutoValue_ChildPlanningCyclesPermissions(
          this.available);
    }
  }
}
