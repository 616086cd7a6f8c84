/*
 * Wraps a list of Child values as an immutable value whose equality, hash and text form depend
 * only on that list; the nested Builder stores the list from setChildren, and build passes it on
 * to AutoValue_FamilyInvitation without any null check.
 */
package com.renlabex.families.android.model.entity;

import java.util.List;

abstract class $$AutoValue_FamilyInvitation extends FamilyInvitation {

  private final List<Child> children;

  $$AutoValue_FamilyInvitation(
      List<Child> children) {
    this.children = children;
  }

  @Override
  public List<Child> children() {
    return children;
  }

  @Override
  public String toString() {
    return "FamilyInvitation{"
        + "children=" + children
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FamilyInvitation) {
      FamilyInvitation that = (FamilyInvitation) o;
      return ((this.children == null) ? (that.children() == null) : this.children.equals(that.children()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // With a null list the result is 1 * 1000003 ^ 0 = 1000003; otherwise the list's own hash,
    // built from its elements in order, is mixed in.
    h ^= (this.children == null) ? 0 : this.children.hashCode();
    return h;
  }

  static class Builder extends FamilyInvitation.Builder {
    private List<Child> children;
    Builder() {
    }
    @Override
    public FamilyInvitation.Builder setChildren(List<Child> children) {
      this.children = children;
      return this;
    }
    @Override
    public FamilyInvitation build() {
      FamilyInvitation result = new AutoValue_FamilyInvitation(
          this.children);
      return result;
    }
  }

}
