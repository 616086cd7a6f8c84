/*
 * Wraps a planning cycle id so that two instances with the same id are equal and hash alike. The
 * constructor throws NullPointerException on a null id.
 */
package com.renlabex.families.android.viewmodel.timeline.plans.service;

/**
 * Immutable value of a planning cycle id. Equality and hashing cover the id.
 */
abstract class $$AutoValue_PlanningCycleDescriptor extends PlanningCycleDescriptor {
  private final String id;

  $$AutoValue_PlanningCycleDescriptor(
      String id) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String toString() {
    return "PlanningCycleDescriptor{"
        + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any PlanningCycleDescriptor and reads the other id through its accessor, so equality
    // holds across subclasses that report the same id.
    if (o instanceof PlanningCycleDescriptor) {
      PlanningCycleDescriptor that = (PlanningCycleDescriptor) o;
      return this.id.equals(that.id());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id.hashCode();
    return h$;
  }
}
