/*
 * Represents a child record as a value of sixteen properties: identity, names, profile image and
 * medium, birthday, gender, three Boolean flags, three lists of ids and a ChildPermissions tree.
 * id is the only required property, and the constructor, setId and build() each reject a missing
 * id; every other property may be null. equals, hashCode and toString cover all sixteen properties
 * in declaration order. The nested Builder gathers values through chained setters, and build()
 * hands them to the AutoValue_Child constructor.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $$AutoValue_Child extends Child {
  /**
   * id is never null once the object is constructed. hashCode and equals rely on this and call
   * id's methods without a null check.
   */
  private final String id;

  private final String renlabexId;

  private final String imageUrl;

  private final Media profileMedium;

  private final String firstName;

  private final String lastName;

  private final String displayName;

  /**
   * birthday is kept as a raw String, and no date format is checked here.
   */
  private final String birthday;

  private final String gender;

  /**
   * The Boolean flags are wrapper objects, so each one can be true, false or null. In equals(),
   * null matches only null.
   */
  private final Boolean isAdmin;

  private final Boolean renlabexChild;

  private final Boolean consented;

  /**
   * The three id lists are stored by reference as given, with no copy and no check for duplicate
   * or empty entries.
   */
  private final List<String> familyIds;

  private final List<String> adminFamilyIds;

  private final List<String> centreIds;

  private final ChildPermissions permissions;

  $$AutoValue_Child(
      String id,
      String renlabexId,
      String imageUrl,
      Media profileMedium,
      String firstName,
      String lastName,
      String displayName,
      String birthday,
      String gender,
      Boolean isAdmin,
      Boolean renlabexChild,
      Boolean consented,
      List<String> familyIds,
      List<String> adminFamilyIds,
      List<String> centreIds,
      ChildPermissions permissions) {
    // This guard covers direct construction as well as the Builder, so neither path can produce a
    // Child with a null id.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.renlabexId = renlabexId;
    this.imageUrl = imageUrl;
    this.profileMedium = profileMedium;
    this.firstName = firstName;
    this.lastName = lastName;
    this.displayName = displayName;
    this.birthday = birthday;
    this.gender = gender;
    this.isAdmin = isAdmin;
    this.renlabexChild = renlabexChild;
    this.consented = consented;
    this.familyIds = familyIds;
    this.adminFamilyIds = adminFamilyIds;
    this.centreIds = centreIds;
    this.permissions = permissions;
  }

  @Override
  public String id() {
    return id;
  }

  @SerializedName("renlabex_id")
  @Override
  public String renlabexId() {
    return renlabexId;
  }

  @SerializedName("image_url")
  @Override
  public String imageUrl() {
    return imageUrl;
  }

  @SerializedName("profile_medium")
  @Override
  public Media profileMedium() {
    return profileMedium;
  }

  @SerializedName("first_name")
  @Override
  public String firstName() {
    return firstName;
  }

  @SerializedName("last_name")
  @Override
  public String lastName() {
    return lastName;
  }

  @SerializedName("display_name")
  @Override
  public String displayName() {
    return displayName;
  }

  @Override
  public String birthday() {
    return birthday;
  }

  @Override
  public String gender() {
    return gender;
  }

  @SerializedName("is_admin")
  @Override
  public Boolean isAdmin() {
    return isAdmin;
  }

  @SerializedName("renlabex_child")
  @Override
  public Boolean renlabexChild() {
    return renlabexChild;
  }

  @Override
  public Boolean consented() {
    return consented;
  }

  @SerializedName("family_ids")
  @Override
  public List<String> familyIds() {
    return familyIds;
  }

  @SerializedName("admin_family_ids")
  @Override
  public List<String> adminFamilyIds() {
    return adminFamilyIds;
  }

  @SerializedName("centre_ids")
  @Override
  public List<String> centreIds() {
    return centreIds;
  }

  @Override
  public ChildPermissions permissions() {
    return permissions;
  }

  /**
   * Prints every property, including names, birthday and gender, so any logged Child shows all of
   * them.
   */
  @Override
  public String toString() {
    return "Child{"
        + "id=" + id + ", "
        + "renlabexId=" + renlabexId + ", "
        + "imageUrl=" + imageUrl + ", "
        + "profileMedium=" + profileMedium + ", "
        + "firstName=" + firstName + ", "
        + "lastName=" + lastName + ", "
        + "displayName=" + displayName + ", "
        + "birthday=" + birthday + ", "
        + "gender=" + gender + ", "
        + "isAdmin=" + isAdmin + ", "
        + "renlabexChild=" + renlabexChild + ", "
        + "consented=" + consented + ", "
        + "familyIds=" + familyIds + ", "
        + "adminFamilyIds=" + adminFamilyIds + ", "
        + "centreIds=" + centreIds + ", "
        + "permissions=" + permissions
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Child) {
      Child that = (Child) o;
      // id is compared first with a plain equals because it is never null. The other fifteen
      // properties use the null-safe pattern, and the chain stops at the first mismatch.
      return (this.id.equals(that.id()))
           && ((this.renlabexId == null) ? (that.renlabexId() == null) : this.renlabexId.equals(that.renlabexId()))
           && ((this.imageUrl == null) ? (that.imageUrl() == null) : this.imageUrl.equals(that.imageUrl()))
           && ((this.profileMedium == null) ? (that.profileMedium() == null) : this.profileMedium.equals(that.profileMedium()))
           && ((this.firstName == null) ? (that.firstName() == null) : this.firstName.equals(that.firstName()))
           && ((this.lastName == null) ? (that.lastName() == null) : this.lastName.equals(that.lastName()))
           && ((this.displayName == null) ? (that.displayName() == null) : this.displayName.equals(that.displayName()))
           && ((this.birthday == null) ? (that.birthday() == null) : this.birthday.equals(that.birthday()))
           && ((this.gender == null) ? (that.gender() == null) : this.gender.equals(that.gender()))
           && ((this.isAdmin == null) ? (that.isAdmin() == null) : this.isAdmin.equals(that.isAdmin()))
           && ((this.renlabexChild == null) ? (that.renlabexChild() == null) : this.renlabexChild.equals(that.renlabexChild()))
           && ((this.consented == null) ? (that.consented() == null) : this.consented.equals(that.consented()))
           && ((this.familyIds == null) ? (that.familyIds() == null) : this.familyIds.equals(that.familyIds()))
           && ((this.adminFamilyIds == null) ? (that.adminFamilyIds() == null) : this.adminFamilyIds.equals(that.adminFamilyIds()))
           && ((this.centreIds == null) ? (that.centreIds() == null) : this.centreIds.equals(that.centreIds()))
           && ((this.permissions == null) ? (that.permissions() == null) : this.permissions.equals(that.permissions()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each property in declaration order multiplies by 1000003 and XORs in
    // that property's hash, using 0 for null. For example, with id "a" (hash 97), the first step
    // gives 1000003 ^ 97 = 999970. Later steps wrap on int overflow.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= (renlabexId == null) ? 0 : this.renlabexId.hashCode();
    h$ *= 1000003;
    h$ ^= (imageUrl == null) ? 0 : this.imageUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (profileMedium == null) ? 0 : this.profileMedium.hashCode();
    h$ *= 1000003;
    h$ ^= (firstName == null) ? 0 : this.firstName.hashCode();
    h$ *= 1000003;
    h$ ^= (lastName == null) ? 0 : this.lastName.hashCode();
    h$ *= 1000003;
    h$ ^= (displayName == null) ? 0 : this.displayName.hashCode();
    h$ *= 1000003;
    h$ ^= (birthday == null) ? 0 : this.birthday.hashCode();
    h$ *= 1000003;
    h$ ^= (gender == null) ? 0 : this.gender.hashCode();
    h$ *= 1000003;
    h$ ^= (isAdmin == null) ? 0 : this.isAdmin.hashCode();
    h$ *= 1000003;
    h$ ^= (renlabexChild == null) ? 0 : this.renlabexChild.hashCode();
    h$ *= 1000003;
    h$ ^= (consented == null) ? 0 : this.consented.hashCode();
    h$ *= 1000003;
    h$ ^= (familyIds == null) ? 0 : this.familyIds.hashCode();
    h$ *= 1000003;
    h$ ^= (adminFamilyIds == null) ? 0 : this.adminFamilyIds.hashCode();
    h$ *= 1000003;
    h$ ^= (centreIds == null) ? 0 : this.centreIds.hashCode();
    h$ *= 1000003;
    h$ ^= (permissions == null) ? 0 : this.permissions.hashCode();
    return h$;
  }

  static class Builder extends Child.Builder {
    /**
     * Builder fields start out null. build() checks only id, so any optional property left unset
     * becomes null in the Child.
     */
    private String id;
    private String renlabexId;
    private String imageUrl;
    private Media profileMedium;
    private String firstName;
    private String lastName;
    private String displayName;
    private String birthday;
    private String gender;
    private Boolean isAdmin;
    private Boolean renlabexChild;
    private Boolean consented;
    private List<String> familyIds;
    private List<String> adminFamilyIds;
    private List<String> centreIds;
    private ChildPermissions permissions;
    Builder() {
    }
    @Override
    public Child.Builder setId(String id) {
      // Rejects null immediately. A missing id therefore surfaces either here as
      // NullPointerException "Null id", or from build() as IllegalStateException if setId is never
      // called.
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public Child.Builder setRenlabexId(String renlabexId) {
      this.renlabexId = renlabexId;
      return this;
    }
    @Override
    public Child.Builder setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }
    @Override
    public Child.Builder setProfileMedium(Media profileMedium) {
      this.profileMedium = profileMedium;
      return this;
    }
    @Override
    public Child.Builder setFirstName(String firstName) {
      this.firstName = firstName;
      return this;
    }
    @Override
    public Child.Builder setLastName(String lastName) {
      this.lastName = lastName;
      return this;
    }
    @Override
    public Child.Builder setDisplayName(String displayName) {
      this.displayName = displayName;
      return this;
    }
    @Override
    public Child.Builder setBirthday(String birthday) {
      this.birthday = birthday;
      return this;
    }
    @Override
    public Child.Builder setGender(String gender) {
      this.gender = gender;
      return this;
    }
    @Override
    public Child.Builder setIsAdmin(Boolean isAdmin) {
      this.isAdmin = isAdmin;
      return this;
    }
    @Override
    public Child.Builder setRenlabexChild(Boolean renlabexChild) {
      this.renlabexChild = renlabexChild;
      return this;
    }
    @Override
    public Child.Builder setConsented(Boolean consented) {
      this.consented = consented;
      return this;
    }
    @Override
    public Child.Builder setFamilyIds(List<String> familyIds) {
      this.familyIds = familyIds;
      return this;
    }
    @Override
    public Child.Builder setAdminFamilyIds(List<String> adminFamilyIds) {
      this.adminFamilyIds = adminFamilyIds;
      return this;
    }
    @Override
    public Child.Builder setCentreIds(List<String> centreIds) {
      this.centreIds = centreIds;
      return this;
    }
    @Override
    public Child.Builder setPermissions(ChildPermissions permissions) {
      this.permissions = permissions;
      return this;
    }
    @Override
    public Child build() {
      // The names of unset required properties are appended, each with a leading space. With id
      // unset, missing is " id" and the message reads "Missing required properties: id".
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Values are read when build() is called, so the same Builder can be changed and built again
      // without affecting Children already built. The exception is list and object references,
      // which are shared.
      return new AutoValue_Child(
          this.id,
          this.renlabexId,
          this.imageUrl,
          this.profileMedium,
          this.firstName,
          this.lastName,
          this.displayName,
          this.birthday,
          this.gender,
          this.isAdmin,
          this.renlabexChild,
          this.consented,
          this.familyIds,
          this.adminFamilyIds,
          this.centreIds,
          this.permissions);
    }
  }
}
