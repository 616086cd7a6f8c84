/*
 * Wraps a routine event id as a value. The id is not checked, so null is allowed, and equals and
 * hashCode guard against it.
 */
package com.renlabex.families.android.viewmodel.timeline.routines.service;

/**
 * Immutable value of a routine event id, which may be null. Equality and hashing cover the id.
 */
abstract class $$AutoValue_RoutineEventDescriptor extends RoutineEventDescriptor {
  private final String id;

  $$AutoValue_RoutineEventDescriptor(
      String id) {
    this.id = id;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String toString() {
    return "RoutineEventDescriptor{"
        + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RoutineEventDescriptor) {
      RoutineEventDescriptor that = (RoutineEventDescriptor) o;
      // Two descriptors with null ids are equal, and a null id never equals a non-null one.
      return ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // A null id adds 0, so such a descriptor hashes to exactly 1000003.
    h$ ^= (id == null) ? 0 : this.id.hashCode();
    return h$;
  }
}
