/*
 * Represents an invitation made of a required id, a type string, a User, a GuardianInvitation and
 * a FamilyInvitation, stored as an immutable value. The id is the only enforced property: the
 * constructor, setId and build each reject a missing id, so every instance holds a non-null id
 * while the other four properties may be null. equals, hashCode and toString cover all five
 * properties in declaration order, and the nested Builder feeds them to AutoValue_Invitation.
 */
package com.renlabex.families.android.model.entity;

abstract class $$AutoValue_Invitation extends Invitation {

  private final String id;
  private final String type;
  private final User user;
  private final GuardianInvitation guardian;
  private final FamilyInvitation family;

  $$AutoValue_Invitation(
      String id,
      String type,
      User user,
      GuardianInvitation guardian,
      FamilyInvitation family) {
    // Rejects a null id at construction, which is what lets equals and hashCode below call id
    // methods without a null check.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.type = type;
    this.user = user;
    this.guardian = guardian;
    this.family = family;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public User user() {
    return user;
  }

  @Override
  public GuardianInvitation guardian() {
    return guardian;
  }

  @Override
  public FamilyInvitation family() {
    return family;
  }

  @Override
  public String toString() {
    return "Invitation{"
        + "id=" + id + ", "
        + "type=" + type + ", "
        + "user=" + user + ", "
        + "guardian=" + guardian + ", "
        + "family=" + family
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Invitation) {
      Invitation that = (Invitation) o;
      // id is dereferenced directly because it is never null here; if the other object's id()
      // returns null, String.equals yields false rather than throwing.
      return this.id.equals(that.id())
           && ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
           && ((this.user == null) ? (that.user() == null) : this.user.equals(that.user()))
           && ((this.guardian == null) ? (that.guardian() == null) : this.guardian.equals(that.guardian()))
           && ((this.family == null) ? (that.family() == null) : this.family.equals(that.family()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= (this.type == null) ? 0 : this.type.hashCode();
    h *= 1000003;
    h ^= (this.user == null) ? 0 : this.user.hashCode();
    h *= 1000003;
    h ^= (this.guardian == null) ? 0 : this.guardian.hashCode();
    h *= 1000003;
    h ^= (this.family == null) ? 0 : this.family.hashCode();
    return h;
  }

  static class Builder extends Invitation.Builder {
    private String id;
    private String type;
    private User user;
    private GuardianInvitation guardian;
    private FamilyInvitation family;
    Builder() {
    }
    @Override
    public Invitation.Builder setId(String id) {
      // Fails at the setter, so a null id is reported where it is passed rather than later at
      // build.
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public Invitation.Builder setType(@Type String type) {
      this.type = type;
      return this;
    }
    @Override
    public Invitation.Builder setUser(User user) {
      this.user = user;
      return this;
    }
    @Override
    public Invitation.Builder setGuardian(GuardianInvitation guardian) {
      this.guardian = guardian;
      return this;
    }
    @Override
    public Invitation.Builder setFamily(FamilyInvitation family) {
      this.family = family;
      return this;
    }
    @Override
    public Invitation build() {
      // Builds a list of the required names that were never set. If setId was not called, missing
      // becomes " id" and the exception reads "Missing required properties: id". Only id is
      // checked, so a builder with nothing else set still succeeds once id is set.
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      Invitation result = new AutoValue_Invitation(
          this.id,
          this.type,
          this.user,
          this.guardian,
          this.family);
      return result;
    }
  }

}
