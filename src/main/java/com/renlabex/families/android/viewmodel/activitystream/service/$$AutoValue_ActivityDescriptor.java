/*
 * Base for ActivityDescriptor values: holds a single id and provides its accessor, string form,
 * equality and hash. The class is abstract, so values come from subclasses.
 */
package com.renlabex.families.android.viewmodel.activitystream.service;

/**
 * Immutable value of an activity (notification) id. Equality and hashing cover the id.
 */
abstract class $$AutoValue_ActivityDescriptor extends ActivityDescriptor {
  private final String id;

  $$AutoValue_ActivityDescriptor(
      String id) {
    // Rejecting null here lets equals and hashCode dereference id without further checks.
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
    return "ActivityDescriptor{"
        + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares with any ActivityDescriptor through id(), whatever its concrete class.
    if (o instanceof ActivityDescriptor) {
      ActivityDescriptor that = (ActivityDescriptor) o;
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
