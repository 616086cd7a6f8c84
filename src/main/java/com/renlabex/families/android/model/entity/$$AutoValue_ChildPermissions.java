/*
 * Groups three nested permission objects, for daily routines, planning cycles and renlabex
 * management, into the single value that Child holds. equals, hashCode and toString delegate to
 * the nested objects' own methods, so two ChildPermissions match only when every nested part
 * matches. The Builder sets each part independently, and build() checks none of them, so any part
 * may be null.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_ChildPermissions extends ChildPermissions {
  private final ChildDailyRoutinesPermissions dailyRoutines;

  private final ChildPlanningCyclesPermissions planningCycles;

  private final ChildRenlabexManagePermissions renlabexManage;

  $$AutoValue_ChildPermissions(
      ChildDailyRoutinesPermissions dailyRoutines,
      ChildPlanningCyclesPermissions planningCycles,
      ChildRenlabexManagePermissions renlabexManage) {
    // Each part is kept by reference. A null part stays null rather than being replaced by an
    // empty permission object.
    this.dailyRoutines = dailyRoutines;
    this.planningCycles = planningCycles;
    this.renlabexManage = renlabexManage;
  }

  @SerializedName("daily_routines")
  @Override
  public ChildDailyRoutinesPermissions dailyRoutines() {
    return dailyRoutines;
  }

  @SerializedName("planning_cycles")
  @Override
  public ChildPlanningCyclesPermissions planningCycles() {
    return planningCycles;
  }

  @SerializedName("renlabex_manage")
  @Override
  public ChildRenlabexManagePermissions renlabexManage() {
    return renlabexManage;
  }

  @Override
  public String toString() {
    return "ChildPermissions{"
        + "dailyRoutines=" + dailyRoutines + ", "
        + "planningCycles=" + planningCycles + ", "
        + "renlabexManage=" + renlabexManage
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChildPermissions) {
      ChildPermissions that = (ChildPermissions) o;
      // The comparison is null-safe for each part, and a null part equals only another null part.
      // So a missing planningCycles differs from a planningCycles object whose available is null.
      return ((this.dailyRoutines == null) ? (that.dailyRoutines() == null) : this.dailyRoutines.equals(that.dailyRoutines()))
           && ((this.planningCycles == null) ? (that.planningCycles() == null) : this.planningCycles.equals(that.planningCycles()))
           && ((this.renlabexManage == null) ? (that.renlabexManage() == null) : this.renlabexManage.equals(that.renlabexManage()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // Mixes in the three parts in a fixed order as h = h * 1000003 ^ partHash, counting null as 0,
    // with int overflow wrapping.
    h$ *= 1000003;
    h$ ^= (dailyRoutines == null) ? 0 : this.dailyRoutines.hashCode();
    h$ *= 1000003;
    h$ ^= (planningCycles == null) ? 0 : this.planningCycles.hashCode();
    h$ *= 1000003;
    h$ ^= (renlabexManage == null) ? 0 : this.renlabexManage.hashCode();
    return h$;
  }

  static class Builder extends ChildPermissions.Builder {
    private ChildDailyRoutinesPermissions dailyRoutines;
    private ChildPlanningCyclesPermissions planningCycles;
    private ChildRenlabexManagePermissions renlabexManage;
    Builder() {
    }
    @Override
    public ChildPermissions.Builder setDailyRoutines(ChildDailyRoutinesPermissions dailyRoutines) {
      this.dailyRoutines = dailyRoutines;
      return this;
    }
    @Override
    public ChildPermissions.Builder setPlanningCycles(ChildPlanningCyclesPermissions planningCycles) {
      this.planningCycles = planningCycles;
      return this;
    }
    @Override
    public ChildPermissions.Builder setRenlabexManage(ChildRenlabexManagePermissions renlabexManage) {
      this.renlabexManage = renlabexManage;
      return this;
    }
    /**
     * Fields are read when build() is called, so a Builder can be reused. Any part left unset
     * comes out as null.
     */
    @Override
    public ChildPermissions build() {
      return new AutoValue_ChildPermissions(
          this.dailyRoutines,
          this.planningCycles,
          this.renlabexManage);
    }
  }
}
