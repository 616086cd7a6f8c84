/*
 * Describes a guardian invitation as a centre id, a centre name and a list of Child values held in
 * an immutable value. The constructor stores the three values unchecked, the accessors return
 * them, and equals, hashCode and toString all walk the same three properties in the same order.
 * The nested Builder gathers the values with chained setters, and build places no requirement on
 * any of them before passing them to AutoValue_GuardianInvitation.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $$AutoValue_GuardianInvitation extends GuardianInvitation {

  private final String centreId;
  private final String centreName;
  private final List<Child> children;

  $$AutoValue_GuardianInvitation(
      String centreId,
      String centreName,
      List<Child> children) {
    this.centreId = centreId;
    this.centreName = centreName;
    this.children = children;
  }

  /**
   * The Gson annotation records centre_id as the serialized key for this property, and centreName
   * below likewise carries centre_name; children keeps its plain name.
   */
  @SerializedName("centre_id")
  @Override
  public String centreId() {
    return centreId;
  }

  @SerializedName("centre_name")
  @Override
  public String centreName() {
    return centreName;
  }

  @Override
  public List<Child> children() {
    return children;
  }

  @Override
  public String toString() {
    return "GuardianInvitation{"
        + "centreId=" + centreId + ", "
        + "centreName=" + centreName + ", "
        + "children=" + children
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GuardianInvitation) {
      GuardianInvitation that = (GuardianInvitation) o;
      return ((this.centreId == null) ? (that.centreId() == null) : this.centreId.equals(that.centreId()))
           && ((this.centreName == null) ? (that.centreName() == null) : this.centreName.equals(that.centreName()))
           && ((this.children == null) ? (that.children() == null) : this.children.equals(that.children()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each property is folded in by multiplying the running value by 1000003 and XOR-ing in its
    // hash, with null counting as 0. With all three null, the value goes 1, then 1000003, then
    // -721379959 once 1000003 * 1000003 wraps in int arithmetic, so the order of the properties
    // changes the result.
    int h = 1;
    h *= 1000003;
    h ^= (this.centreId == null) ? 0 : this.centreId.hashCode();
    h *= 1000003;
    h ^= (this.centreName == null) ? 0 : this.centreName.hashCode();
    h *= 1000003;
    h ^= (this.children == null) ? 0 : this.children.hashCode();
    return h;
  }

  static class Builder extends GuardianInvitation.Builder {
    private String centreId;
    private String centreName;
    private List<Child> children;
    Builder() {
    }
    @Override
    public GuardianInvitation.Builder setCentreId(String centreId) {
      this.centreId = centreId;
      return this;
    }
    @Override
    public GuardianInvitation.Builder setCentreName(String centreName) {
      this.centreName = centreName;
      return this;
    }
    @Override
    public GuardianInvitation.Builder setChildren(List<Child> children) {
      this.children = children;
      return this;
    }
    @Override
    public GuardianInvitation build() {
      GuardianInvitation result = new AutoValue_GuardianInvitation(
          this.centreId,
          this.centreName,
          this.children);
      return result;
    }
  }

}
