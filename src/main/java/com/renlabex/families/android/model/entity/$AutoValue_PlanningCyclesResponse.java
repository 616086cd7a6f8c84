/*
 * Holds one page of PlanningCycle results and a nextPageToken. The accessors are annotated with
 * the snake_case JSON key names. It gives value-based toString, equals and hashCode over both
 * properties.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $AutoValue_PlanningCyclesResponse extends PlanningCyclesResponse {

  private final List<PlanningCycle> planningCycles;
  private final String nextPageToken;

  $AutoValue_PlanningCyclesResponse(
      List<PlanningCycle> planningCycles,
      String nextPageToken) {
    this.planningCycles = planningCycles;
    this.nextPageToken = nextPageToken;
  }

  /**
   * Annotation on the accessor that gives the JSON key for this property. The same applies to
   * next_page_token below.
   */
  @SerializedName("planning_cycles")
  @Override
  public List<PlanningCycle> planningCycles() {
    return planningCycles;
  }

  @SerializedName("next_page_token")
  @Override
  public String nextPageToken() {
    return nextPageToken;
  }

  @Override
  public String toString() {
    return "PlanningCyclesResponse{"
        + "planningCycles=" + planningCycles + ", "
        + "nextPageToken=" + nextPageToken
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PlanningCyclesResponse) {
      PlanningCyclesResponse that = (PlanningCyclesResponse) o;
      // Both properties must match. The list is compared with List.equals, so order and element
      // equality count, and two null lists are equal.
      return ((this.planningCycles == null) ? (that.planningCycles() == null) : this.planningCycles.equals(that.planningCycles()))
           && ((this.nextPageToken == null) ? (that.nextPageToken() == null) : this.nextPageToken.equals(that.nextPageToken()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash starts at 1. For each property it multiplies by 1000003 and XORs in that property's
    // hash, with int overflow wrapping. If both properties are null, the result is 1000003 *
    // 1000003, which wraps to -721379959.
    int h = 1;
    h *= 1000003;
    h ^= (this.planningCycles == null) ? 0 : this.planningCycles.hashCode();
    h *= 1000003;
    h ^= (this.nextPageToken == null) ? 0 : this.nextPageToken.hashCode();
    return h;
  }

}
