/*
 * Immutable value holding one non-null id, which alone decides its equality, hash and string form.
 */
package com.renlabex.families.android.model.entity;

abstract class $$AutoValue_UserDescriptor extends UserDescriptor {

  private final String id;

  $$AutoValue_UserDescriptor(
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
    return "UserDescriptor{"
        + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UserDescriptor) {
      UserDescriptor that = (UserDescriptor) o;
      return this.id.equals(that.id());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For id "a" (hash 97) the result is 1000003 ^ 97 = 999970.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    return h;
  }

}
