/*
 * Holds an action string and a planning cycle id as an immutable value whose equality, hash and
 * text form use both; there is no builder, and both values arrive through the constructor
 * unchecked.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_PlanningCycleNotification extends PlanningCycleNotification {

  private final String action;
  private final String planningCycleId;

  $$AutoValue_PlanningCycleNotification(
      String action,
      String planningCycleId) {
    this.action = action;
    this.planningCycleId = planningCycleId;
  }

  /**
   * Unlike the other accessor, this one is package-private, so code outside this package cannot
   * read action, though toString still prints it.
   */
  @Override
  String action() {
    return action;
  }

  /**
   * The Gson annotation records planning_cycle_id as the serialized key for this property.
   */
  @SerializedName("planning_cycle_id")
  @Override
  public String planningCycleId() {
    return planningCycleId;
  }

  @Override
  public String toString() {
    return "PlanningCycleNotification{"
        + "action=" + action + ", "
        + "planningCycleId=" + planningCycleId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PlanningCycleNotification) {
      PlanningCycleNotification that = (PlanningCycleNotification) o;
      return ((this.action == null) ? (that.action() == null) : this.action.equals(that.action()))
           && ((this.planningCycleId == null) ? (that.planningCycleId() == null) : this.planningCycleId.equals(that.planningCycleId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (this.action == null) ? 0 : this.action.hashCode();
    h *= 1000003;
    h ^= (this.planningCycleId == null) ? 0 : this.planningCycleId.hashCode();
    return h;
  }

}
