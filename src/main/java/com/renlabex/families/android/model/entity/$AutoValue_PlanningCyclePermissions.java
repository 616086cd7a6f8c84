/*
 * Stores the single nullable Boolean comment property of PlanningCyclePermissions and gives it
 * value-based toString, equals and hashCode.
 */
package com.renlabex.families.android.model.entity;

abstract class $AutoValue_PlanningCyclePermissions extends PlanningCyclePermissions {

  private final Boolean comment;

  $AutoValue_PlanningCyclePermissions(
      Boolean comment) {
    this.comment = comment;
  }

  @Override
  public Boolean comment() {
    return comment;
  }

  @Override
  public String toString() {
    return "PlanningCyclePermissions{"
        + "comment=" + comment
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PlanningCyclePermissions) {
      PlanningCyclePermissions that = (PlanningCyclePermissions) o;
      // Reads the other side through comment() and not a field, so any PlanningCyclePermissions
      // with an equal Boolean matches. Two nulls are equal.
      return ((this.comment == null) ? (that.comment() == null) : this.comment.equals(that.comment()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // For comment TRUE, whose hash is 1231, the result is 1000003 ^ 1231 = 1001100. For null it
    // stays 1000003.
    h ^= (this.comment == null) ? 0 : this.comment.hashCode();
    return h;
  }

}
