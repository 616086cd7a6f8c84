/*
 * Holds the nullable permissions object of PlanningCyclePermissionsResponse and gives it
 * value-based toString, equals and hashCode, which compare the nested permissions.
 */
package com.renlabex.families.android.model.entity;

abstract class $AutoValue_PlanningCyclePermissionsResponse extends PlanningCyclePermissionsResponse {

  private final PlanningCyclePermissions permissions;

  $AutoValue_PlanningCyclePermissionsResponse(
      PlanningCyclePermissions permissions) {
    this.permissions = permissions;
  }

  @Override
  public PlanningCyclePermissions permissions() {
    return permissions;
  }

  @Override
  public String toString() {
    return "PlanningCyclePermissionsResponse{"
        + "permissions=" + permissions
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PlanningCyclePermissionsResponse) {
      PlanningCyclePermissionsResponse that = (PlanningCyclePermissionsResponse) o;
      // Equality calls the nested object's equals, so two responses match when their
      // PlanningCyclePermissions values match, or when both are null.
      return ((this.permissions == null) ? (that.permissions() == null) : this.permissions.equals(that.permissions()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Mixes in the nested object's hash, or 0 when it is null, so equal responses give equal
    // hashes.
    h ^= (this.permissions == null) ? 0 : this.permissions.hashCode();
    return h;
  }

}
