/*
 * Immutable wrapper around a list of artwork strings that may be null. It is compared and hashed
 * by the list's contents through List.equals and List.hashCode, and the Builder stores whatever
 * list it is given.
 */
package com.renlabex.families.android.model.entity;

import java.util.List;

abstract class $$AutoValue_UserPurchases extends UserPurchases {

  private final List<String> artwork;

  $$AutoValue_UserPurchases(
      List<String> artwork) {
    // Keeps the caller's list reference as is, so later changes to that list show through
    // artwork(), equals and hashCode.
    this.artwork = artwork;
  }

  @Override
  public List<String> artwork() {
    return artwork;
  }

  @Override
  public String toString() {
    return "UserPurchases{"
        + "artwork=" + artwork
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UserPurchases) {
      UserPurchases that = (UserPurchases) o;
      return ((this.artwork == null) ? (that.artwork() == null) : this.artwork.equals(that.artwork()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // An empty list hashes to 1 under List.hashCode, while null contributes 0, so an empty list
    // and an absent list stay distinct.
    h ^= (this.artwork == null) ? 0 : this.artwork.hashCode();
    return h;
  }

  static class Builder extends UserPurchases.Builder {
    private List<String> artwork;
    Builder() {
    }
    @Override
    public UserPurchases.Builder setArtwork(List<String> artwork) {
      this.artwork = artwork;
      return this;
    }
    @Override
    public UserPurchases build() {
      UserPurchases result = new AutoValue_UserPurchases(
          this.artwork);
      return result;
    }
  }

}
