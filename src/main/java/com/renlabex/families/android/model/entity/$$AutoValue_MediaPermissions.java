/*
 * Holds two optional Boolean permission flags, share and save, as an immutable value with
 * null-safe equality, hashing and string form. Its Builder has no required values, so build()
 * never throws.
 */
package com.renlabex.families.android.model.entity;

abstract class $$AutoValue_MediaPermissions extends MediaPermissions {
  private final Boolean share;
  private final Boolean save;

  $$AutoValue_MediaPermissions(
      Boolean share,
      Boolean save) {
    this.share = share;
    this.save = save;
  }

  @Override
  public Boolean share() {
    return share;
  }

  @Override
  public Boolean save() {
    return save;
  }

  @Override
  public String toString() {
    return "MediaPermissions{"
        + "share=" + share + ", "
        + "save=" + save
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MediaPermissions) {
      MediaPermissions that = (MediaPermissions) o;
      return (this.share == null ? that.share() == null : this.share.equals(that.share()))
           && (this.save == null ? that.save() == null : this.save.equals(that.save()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With both flags null, 1 × 1000003 wraps after the second multiplication to -721379959, and
    // each XOR with 0 leaves it unchanged.
    int h = 1;
    h *= 1000003;
    h ^= (share == null) ? 0 : this.share.hashCode();
    h *= 1000003;
    h ^= (save == null) ? 0 : this.save.hashCode();
    return h;
  }

  static class Builder extends MediaPermissions.Builder {
    private Boolean share;
    private Boolean save;

    @Override
    public MediaPermissions.Builder setShare(Boolean share) {
      this.share = share;
      return this;
    }

    @Override
    public MediaPermissions.Builder setSave(Boolean save) {
      this.save = save;
      return this;
    }

    @Override
    public MediaPermissions build() {
      // Flags never set are passed as null.
      return new AutoValue_MediaPermissions(
          this.share,
          this.save);
    }
  }

}
