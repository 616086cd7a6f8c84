/*
 * Holds a user account: names, email, an image URL and profile medium, an id, an account state,
 * several related lists, permissions, purchases, an intercom object and a boxed boolean flag. It
 * is created either directly or through a chained Builder. Only id is required: the constructor
 * and setId reject null with NullPointerException, and build throws IllegalStateException if id
 * was never set. That guarantee lets equals and hashCode use id without a null check. Every other
 * field may be null, and the lists are held by reference.
 */
package com.renlabex.families.android.model.entity;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.renlabex.families.android.model.IntercomHmacs;

import java.util.List;

abstract class $$AutoValue_User extends User {

  private final String accountState;
  private final String displayName;
  private final String email;
  private final Media profileMedium;
  private final String firstName;
  private final String id;
  private final String imageUrl;
  private final String lastName;
  private final String renlabexId;
  private final List<Child> children;
  /**
   * Each family entry is itself a User, so equals, hashCode and toString descend into those users
   * too.
   */
  private final List<User> family;
  private final List<Invitation> pendingInvitations;
  private final UserPermissions permissions;
  private final UserPurchases purchases;
  private final List<UserAnnouncement> announcements;
  private final IntercomHmacs intercom;
  /**
   * Boxed, so it has three states: null, true and false. equals treats null and false as
   * different.
   */
  private final Boolean mutuallyExclusiveRecipient;

  $$AutoValue_User(
      String accountState,
      String displayName,
      String email,
      Media profileMedium,
      String firstName,
      String id,
      String imageUrl,
      String lastName,
      String renlabexId,
      List<Child> children,
      List<User> family,
      List<Invitation> pendingInvitations,
      UserPermissions permissions,
      UserPurchases purchases,
      List<UserAnnouncement> announcements,
      IntercomHmacs intercom,
      Boolean mutuallyExclusiveRecipient) {
    // Every field except id is stored as given, with no null check or copy.
    this.accountState = accountState;
    this.displayName = displayName;
    this.email = email;
    this.profileMedium = profileMedium;
    this.firstName = firstName;
    // The id check sits between the assignments, but a throw here aborts construction, so no
    // instance with a null id can exist.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.imageUrl = imageUrl;
    this.lastName = lastName;
    this.renlabexId = renlabexId;
    this.children = children;
    this.family = family;
    this.pendingInvitations = pendingInvitations;
    this.permissions = permissions;
    this.purchases = purchases;
    this.announcements = announcements;
    this.intercom = intercom;
    this.mutuallyExclusiveRecipient = mutuallyExclusiveRecipient;
  }

  @SerializedName("account_state")
  @Override
  public String accountState() {
    return accountState;
  }

  @SerializedName("display_name")
  @Override
  public String displayName() {
    return displayName;
  }

  @Override
  public String email() {
    return email;
  }

  @Nullable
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

  @Override
  public String id() {
    return id;
  }

  @SerializedName("image_url")
  @Override
  public String imageUrl() {
    return imageUrl;
  }

  @SerializedName("last_name")
  @Override
  public String lastName() {
    return lastName;
  }

  @Nullable
  @SerializedName("renlabex_id")
  @Override
  public String renlabexId() {
    return renlabexId;
  }

  @Override
  public List<Child> children() {
    return children;
  }

  @Override
  public List<User> family() {
    return family;
  }

  @SerializedName("pending_invitations")
  @Override
  public List<Invitation> pendingInvitations() {
    return pendingInvitations;
  }

  @Override
  public UserPermissions permissions() {
    return permissions;
  }

  @Override
  public UserPurchases purchases() {
    return purchases;
  }

  @Override
  public List<UserAnnouncement> announcements() {
    return announcements;
  }

  @Nullable
  @Override
  public IntercomHmacs intercom() {
    return intercom;
  }

  /**
   * The JSON key is the plural mutually_exclusive_recipients while the accessor name is singular.
   * Changing the key string changes which JSON property fills this field.
   */
  @SerializedName("mutually_exclusive_recipients")
  @Override
  public Boolean mutuallyExclusiveRecipient() {
    return mutuallyExclusiveRecipient;
  }

  /**
   * Nested lists, family included, print through their own toString, so the output grows with
   * every nested user.
   */
  @Override
  public String toString() {
    return "User{"
        + "accountState=" + accountState + ", "
        + "displayName=" + displayName + ", "
        + "email=" + email + ", "
        + "profileMedium=" + profileMedium + ", "
        + "firstName=" + firstName + ", "
        + "id=" + id + ", "
        + "imageUrl=" + imageUrl + ", "
        + "lastName=" + lastName + ", "
        + "renlabexId=" + renlabexId + ", "
        + "children=" + children + ", "
        + "family=" + family + ", "
        + "pendingInvitations=" + pendingInvitations + ", "
        + "permissions=" + permissions + ", "
        + "purchases=" + purchases + ", "
        + "announcements=" + announcements + ", "
        + "intercom=" + intercom + ", "
        + "mutuallyExclusiveRecipient=" + mutuallyExclusiveRecipient
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepting any User and reading it through accessors lets this compare equal to another User
    // subclass with the same values.
    if (o instanceof User) {
      User that = (User) o;
      // Fields are compared in declaration order, and the && chain stops at the first difference.
      // id is compared without a null check because it can never be null here.
      return ((this.accountState == null) ? (that.accountState() == null) : this.accountState.equals(that.accountState()))
           && ((this.displayName == null) ? (that.displayName() == null) : this.displayName.equals(that.displayName()))
           && ((this.email == null) ? (that.email() == null) : this.email.equals(that.email()))
           && ((this.profileMedium == null) ? (that.profileMedium() == null) : this.profileMedium.equals(that.profileMedium()))
           && ((this.firstName == null) ? (that.firstName() == null) : this.firstName.equals(that.firstName()))
           && this.id.equals(that.id())
           && ((this.imageUrl == null) ? (that.imageUrl() == null) : this.imageUrl.equals(that.imageUrl()))
           && ((this.lastName == null) ? (that.lastName() == null) : this.lastName.equals(that.lastName()))
           && ((this.renlabexId == null) ? (that.renlabexId() == null) : this.renlabexId.equals(that.renlabexId()))
           && ((this.children == null) ? (that.children() == null) : this.children.equals(that.children()))
           && ((this.family == null) ? (that.family() == null) : this.family.equals(that.family()))
           && ((this.pendingInvitations == null) ? (that.pendingInvitations() == null) : this.pendingInvitations.equals(that.pendingInvitations()))
           && ((this.permissions == null) ? (that.permissions() == null) : this.permissions.equals(that.permissions()))
           && ((this.purchases == null) ? (that.purchases() == null) : this.purchases.equals(that.purchases()))
           && ((this.announcements == null) ? (that.announcements() == null) : this.announcements.equals(that.announcements()))
           && ((this.intercom == null) ? (that.intercom() == null) : this.intercom.equals(that.intercom()))
           && ((this.mutuallyExclusiveRecipient == null) ? (that.mutuallyExclusiveRecipient() == null) : this.mutuallyExclusiveRecipient.equals(that.mutuallyExclusiveRecipient()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Seventeen rounds of multiply-by-1000003 then XOR. Users whose other fields are all null
    // still hash apart by id, which is folded in at the sixth step.
    int h = 1;
    h *= 1000003;
    h ^= (this.accountState == null) ? 0 : this.accountState.hashCode();
    h *= 1000003;
    h ^= (this.displayName == null) ? 0 : this.displayName.hashCode();
    h *= 1000003;
    h ^= (this.email == null) ? 0 : this.email.hashCode();
    h *= 1000003;
    h ^= (this.profileMedium == null) ? 0 : this.profileMedium.hashCode();
    h *= 1000003;
    h ^= (this.firstName == null) ? 0 : this.firstName.hashCode();
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= (this.imageUrl == null) ? 0 : this.imageUrl.hashCode();
    h *= 1000003;
    h ^= (this.lastName == null) ? 0 : this.lastName.hashCode();
    h *= 1000003;
    h ^= (this.renlabexId == null) ? 0 : this.renlabexId.hashCode();
    h *= 1000003;
    // children, family, pendingInvitations and announcements hash through List.hashCode, which
    // depends on element order, so reordering a list changes the user's hash.
    h ^= (this.children == null) ? 0 : this.children.hashCode();
    h *= 1000003;
    h ^= (this.family == null) ? 0 : this.family.hashCode();
    h *= 1000003;
    h ^= (this.pendingInvitations == null) ? 0 : this.pendingInvitations.hashCode();
    h *= 1000003;
    h ^= (this.permissions == null) ? 0 : this.permissions.hashCode();
    h *= 1000003;
    h ^= (this.purchases == null) ? 0 : this.purchases.hashCode();
    h *= 1000003;
    h ^= (this.announcements == null) ? 0 : this.announcements.hashCode();
    h *= 1000003;
    // The intercom object's contribution depends on that class's own hashCode.
    h ^= (this.intercom == null) ? 0 : this.intercom.hashCode();
    h *= 1000003;
    h ^= (this.mutuallyExclusiveRecipient == null) ? 0 : this.mutuallyExclusiveRecipient.hashCode();
    return h;
  }

  /**
   * Holds a mutable copy of every field. Setters can come in any order, each returns this, and
   * later calls overwrite earlier ones.
   */
  static class Builder extends User.Builder {
    private String accountState;
    private String displayName;
    private String email;
    private Media profileMedium;
    private String firstName;
    private String id;
    private String imageUrl;
    private String lastName;
    private String renlabexId;
    private List<Child> children;
    private List<User> family;
    private List<Invitation> pendingInvitations;
    private UserPermissions permissions;
    private UserPurchases purchases;
    private List<UserAnnouncement> announcements;
    private IntercomHmacs intercom;
    private Boolean mutuallyExclusiveRecipient;
    Builder() {
    }
    @Override
    public User.Builder setId(String id) {
      // Null is rejected at set time, so the missing-id case in build arises only when setId is
      // never called.
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public User.Builder setAccountState(String accountState) {
      this.accountState = accountState;
      return this;
    }
    @Override
    public User.Builder setDisplayName(String displayName) {
      this.displayName = displayName;
      return this;
    }
    @Override
    public User.Builder setEmail(String email) {
      this.email = email;
      return this;
    }
    @Override
    public User.Builder setProfileMedium(Media profileMedium) {
      this.profileMedium = profileMedium;
      return this;
    }
    @Override
    public User.Builder setFirstName(String firstName) {
      this.firstName = firstName;
      return this;
    }
    @Override
    public User.Builder setLastName(String lastName) {
      this.lastName = lastName;
      return this;
    }
    @Override
    public User.Builder setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }
    @Override
    public User.Builder setChildren(List<Child> children) {
      // The list reference is stored, not copied, and passed straight to the constructor, so later
      // changes by the caller reach the built User.
      this.children = children;
      return this;
    }
    @Override
    public User.Builder setFamily(List<User> family) {
      this.family = family;
      return this;
    }
    @Override
    public User.Builder setPendingInvitations(List<Invitation> pendingInvitations) {
      this.pendingInvitations = pendingInvitations;
      return this;
    }
    @Override
    public User.Builder setPermissions(UserPermissions permissions) {
      this.permissions = permissions;
      return this;
    }
    @Override
    public User.Builder setPurchases(UserPurchases purchases) {
      this.purchases = purchases;
      return this;
    }
    @Override
    public User.Builder setAnnouncements(List<UserAnnouncement> announcements) {
      this.announcements = announcements;
      return this;
    }
    @Override
    public User.Builder setIntercom(IntercomHmacs intercom) {
      this.intercom = intercom;
      return this;
    }
    @Override
    public User.Builder setRenlabexId(String renlabexId) {
      this.renlabexId = renlabexId;
      return this;
    }
    /**
     * Passing null leaves the flag in its third, unset state rather than false.
     */
    @Override
    public User.Builder setMutuallyExclusiveRecipient(Boolean mutuallyExclusiveRecipient) {
      this.mutuallyExclusiveRecipient = mutuallyExclusiveRecipient;
      return this;
    }
    @Override
    public User build() {
      // With id unset the exception message is "Missing required properties: id". Any other unset
      // field just becomes null in the result.
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The argument order must match the constructor's parameter order. Many of these are
      // Strings, so a swap would still compile and mix up the fields.
      User result = new AutoValue_User(
          this.accountState,
          this.displayName,
          this.email,
          this.profileMedium,
          this.firstName,
          this.id,
          this.imageUrl,
          this.lastName,
          this.renlabexId,
          this.children,
          this.family,
          this.pendingInvitations,
          this.permissions,
          this.purchases,
          this.announcements,
          this.intercom,
          this.mutuallyExclusiveRecipient);
      return result;
    }
  }

}
