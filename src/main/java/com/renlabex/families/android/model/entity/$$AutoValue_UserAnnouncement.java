/*
 * Holds an immutable announcement made of an id, a type and an optional takeover, with equality
 * and hashing based on those values. The id may never be null: both the constructor and the
 * Builder's setId reject it. The nested Builder collects values through chained setters, and
 * build() checks that id was set before passing all three values to AutoValue_UserAnnouncement.
 */
package com.renlabex.families.android.model.entity;

import android.support.annotation.Nullable;

abstract class $$AutoValue_UserAnnouncement extends UserAnnouncement {

  private final String id;
  private final String type;
  private final TakeoverAnnouncement takeover;

  $$AutoValue_UserAnnouncement(
      String id,
      String type,
      TakeoverAnnouncement takeover) {
    // Only id is required. Type and takeover may be null, which equals and hashCode handle through
    // their own null checks.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.type = type;
    this.takeover = takeover;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String type() {
    return type;
  }

  @Nullable
  @Override
  public TakeoverAnnouncement takeover() {
    return takeover;
  }

  @Override
  public String toString() {
    return "UserAnnouncement{"
        + "id=" + id + ", "
        + "type=" + type + ", "
        + "takeover=" + takeover
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UserAnnouncement) {
      UserAnnouncement that = (UserAnnouncement) o;
      // Reads the other side through its accessors, so any UserAnnouncement with equal values
      // counts as equal. The id is compared directly because the constructor guarantees it is
      // non-null.
      return this.id.equals(that.id())
           && ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
           && ((this.takeover == null) ? (that.takeover() == null) : this.takeover.equals(that.takeover()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fields are folded in declaration order: multiply by 1000003, then XOR in the field's hash,
    // with 0 for null. For id "a" (hash 97), the first step gives 1000003 ^ 97 = 999970. The later
    // multiplications wrap on int overflow.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= (this.type == null) ? 0 : this.type.hashCode();
    h *= 1000003;
    h ^= (this.takeover == null) ? 0 : this.takeover.hashCode();
    return h;
  }

  static class Builder extends UserAnnouncement.Builder {
    private String id;
    private String type;
    private TakeoverAnnouncement takeover;
    Builder() {
    }
    @Override
    public UserAnnouncement.Builder setId(String id) {
      // A null id fails here at set time, before build() is ever reached.
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public UserAnnouncement.Builder setType(@Type String type) {
      this.type = type;
      return this;
    }
    @Override
    public UserAnnouncement.Builder setTakeover(TakeoverAnnouncement takeover) {
      this.takeover = takeover;
      return this;
    }
    @Override
    public UserAnnouncement build() {
      // Collects the names of required properties that are still unset. Only id is checked, so the
      // only possible message is "Missing required properties: id".
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      UserAnnouncement result = new AutoValue_UserAnnouncement(
          this.id,
          this.type,
          this.takeover);
      return result;
    }
  }

}
