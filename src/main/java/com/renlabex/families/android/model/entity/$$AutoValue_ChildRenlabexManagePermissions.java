/*
 * Holds two nullable Booleans for renlabex management, available and passthroughAvailable. Both
 * accessors carry Gson @SerializedName keys, and equals, hashCode and toString use the two values
 * in that order. The Builder sets either flag on its own, and build() requires neither.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_ChildRenlabexManagePermissions extends ChildRenlabexManagePermissions {
  private final Boolean available;

  private final Boolean passthroughAvailable;

  $$AutoValue_ChildRenlabexManagePermissions(
      Boolean available,
      Boolean passthroughAvailable) {
    this.available = available;
    this.passthroughAvailable = passthroughAvailable;
  }

  @SerializedName("available")
  @Override
  public Boolean available() {
    return available;
  }

  @SerializedName("passthrough_available")
  @Override
  public Boolean passthroughAvailable() {
    return passthroughAvailable;
  }

  @Override
  public String toString() {
    return "ChildRenlabexManagePermissions{"
        + "available=" + available + ", "
        + "passthroughAvailable=" + passthroughAvailable
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChildRenlabexManagePermissions) {
      ChildRenlabexManagePermissions that = (ChildRenlabexManagePermissions) o;
      // Both flags must match, each compared null-safely. So available TRUE with
      // passthroughAvailable null differs from both flags TRUE.
      return ((this.available == null) ? (that.available() == null) : this.available.equals(that.available()))
           && ((this.passthroughAvailable == null) ? (that.passthroughAvailable() == null) : this.passthroughAvailable.equals(that.passthroughAvailable()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // Runs two steps of h = h * 1000003 ^ flagHash. With both flags null, 1000003 * 1000003 wraps
    // to -721379959, and XOR with 0 leaves that value as the hash.
    h$ *= 1000003;
    h$ ^= (available == null) ? 0 : this.available.hashCode();
    h$ *= 1000003;
    h$ ^= (passthroughAvailable == null) ? 0 : this.passthroughAvailable.hashCode();
    return h$;
  }

  static class Builder extends ChildRenlabexManagePermissions.Builder {
    private Boolean available;
    private Boolean passthroughAvailable;
    Builder() {
    }
    @Override
    public ChildRenlabexManagePermissions.Builder setAvailable(Boolean available) {
      this.available = available;
      return this;
    }
    @Override
    public ChildRenlabexManagePermissions.Builder setPassthroughAvailable(Boolean passthroughAvailable) {
      this.passthroughAvailable = passthroughAvailable;
      return this;
    }
    /**
     * Neither flag is checked, so a Builder with nothing set yields an object whose two flags are
     * both null.
     */
    @Override
    public ChildRenlabexManagePermissions build() {
      return new AutoValue_ChildRenlabexManagePermissions(
          this.available,
          this.passthroughAvailable);
    }
  }
}
