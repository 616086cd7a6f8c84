/*
 * Immutable pair of nullable Boolean flags, delete and resend, with equality and hashing that
 * handle null. The nested Builder accepts any value including null, and build() never throws
 * because no property is required.
 */
package com.renlabex.families.android.model.entity;

abstract class $$AutoValue_UserPermissions extends UserPermissions {

  /**
   * Boxed Booleans allow three states: true, false, or null when the value was never set.
   */
  private final Boolean delete;
  private final Boolean resend;

  $$AutoValue_UserPermissions(
      Boolean delete,
      Boolean resend) {
    this.delete = delete;
    this.resend = resend;
  }

  @Override
  public Boolean delete() {
    return delete;
  }

  @Override
  public Boolean resend() {
    return resend;
  }

  @Override
  public String toString() {
    return "UserPermissions{"
        + "delete=" + delete + ", "
        + "resend=" + resend
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UserPermissions) {
      UserPermissions that = (UserPermissions) o;
      // Null matches only null and Boolean.equals handles the rest, so a null flag is never equal
      // to false.
      return ((this.delete == null) ? (that.delete() == null) : this.delete.equals(that.delete()))
           && ((this.resend == null) ? (that.resend() == null) : this.resend.equals(that.resend()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Boolean.TRUE hashes to 1231, FALSE to 1237 and null to 0, so delete=null and delete=false
    // give different hashes.
    int h = 1;
    h *= 1000003;
    h ^= (this.delete == null) ? 0 : this.delete.hashCode();
    h *= 1000003;
    h ^= (this.resend == null) ? 0 : this.resend.hashCode();
    return h;
  }

  static class Builder extends UserPermissions.Builder {
    private Boolean delete;
    private Boolean resend;
    Builder() {
    }
    @Override
    public UserPermissions.Builder setDelete(Boolean delete) {
      this.delete = delete;
      return this;
    }
    @Override
    public UserPermissions.Builder setResend(Boolean resend) {
      this.resend = resend;
      return this;
    }
    @Override
    public UserPermissions build() {
      UserPermissions result = new AutoValue_UserPermissions(
          this.delete,
          this.resend);
      return result;
    }
  }

}
