/*
 * Holds two Boolean flags, edit and delete, as an immutable value whose equality, hash and text
 * form use both; the nested Builder passes them to AutoValue_ReactionPermissions without checks.
 */
package com.renlabex.families.android.model.entity;

abstract class $$AutoValue_ReactionPermissions extends ReactionPermissions {

  /**
   * The flags are boxed, so each has three states (true, false and null), and null is kept
   * distinct from false in both equals and hashCode.
   */
  private final Boolean edit;
  private final Boolean delete;

  $$AutoValue_ReactionPermissions(
      Boolean edit,
      Boolean delete) {
    this.edit = edit;
    this.delete = delete;
  }

  @Override
  public Boolean edit() {
    return edit;
  }

  @Override
  public Boolean delete() {
    return delete;
  }

  @Override
  public String toString() {
    return "ReactionPermissions{"
        + "edit=" + edit + ", "
        + "delete=" + delete
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ReactionPermissions) {
      ReactionPermissions that = (ReactionPermissions) o;
      return ((this.edit == null) ? (that.edit() == null) : this.edit.equals(that.edit()))
           && ((this.delete == null) ? (that.delete() == null) : this.delete.equals(that.delete()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With both flags null, the value goes 1, then 1000003, then -721379959 once 1000003 * 1000003
    // wraps in int arithmetic. A true flag instead mixes in Boolean's hash of 1231, and false
    // mixes in 1237.
    int h = 1;
    h *= 1000003;
    h ^= (this.edit == null) ? 0 : this.edit.hashCode();
    h *= 1000003;
    h ^= (this.delete == null) ? 0 : this.delete.hashCode();
    return h;
  }

  static class Builder extends ReactionPermissions.Builder {
    private Boolean edit;
    private Boolean delete;
    Builder() {
    }
    @Override
    public ReactionPermissions.Builder setEdit(Boolean edit) {
      this.edit = edit;
      return this;
    }
    @Override
    public ReactionPermissions.Builder setDelete(Boolean delete) {
      this.delete = delete;
      return this;
    }
    @Override
    public ReactionPermissions build() {
      ReactionPermissions result = new AutoValue_ReactionPermissions(
          this.edit,
          this.delete);
      return result;
    }
  }

}
