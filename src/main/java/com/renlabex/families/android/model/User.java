/*
 * Holds a user's profile, account state, children, family, pending invitations, permission flags
 * and purchases as a mutable model, and converts it to and from the builder-based entity User. The
 * entity constructor and asEntity mirror each other field by field, rebuilding the children,
 * family and invitation lists element by element through each element type's own constructor or
 * asEntity. The deprecated constructors fill a subset of fields from preview or child objects.
 * Nested Permissions and Purchases are small value holders with final fields and their own entity
 * conversions.
 */
package com.renlabex.families.android.model;

import android.text.TextUtils;

import com.renlabex.families.android.data.service.user.ActiveUserPreview;
import com.renlabex.families.android.data.service.user.ExtendedUserPreview;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.entity.UserAnnouncement;
import com.renlabex.families.android.model.entity.UserPermissions;
import com.renlabex.families.android.model.entity.UserPurchases;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Sequence;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public class User extends Model {
  /**
   * Known values for accountState, though nothing in this class restricts accountState to them.
   */
  public static final String ACCOUNT_STATE_ONBOARDING = "onboarding";
  public static final String ACCOUNT_STATE_ACTIVE = "active";
  public static final String ACCOUNT_STATE_INVITED = "invited";

  public String id;
  public String renlabexId;
  public String imageUrl;
  public Media profileMedium;

  public String email;

  public String firstName;
  public String lastName;
  public String displayName;

  public String accountState;
  public List<Child> children;
  public List<User> family;
  public List<Invitation> pendingInvitations;
  /**
   * These defaults survive only where a constructor leaves the field alone. The no-arg and Child
   * constructors keep ALL_FALSE and NONE. The preview constructors overwrite both with null, and
   * the entity constructor does so when the entity has no value, so readers must still null-check.
   */
  public Permissions permissions = Permissions.ALL_FALSE;
  public Purchases purchases = Purchases.NONE;

  public List<UserAnnouncement> announcements;

  public IntercomHmacs intercom;

  public boolean mutuallyExclusiveRecipient;

  public User() {
  }

  @Deprecated
  public User(ActiveUserPreview activeUserPreview) {
    id = activeUserPreview.userDescriptor().id();
    renlabexId = activeUserPreview.getRenlabexId();
    imageUrl = activeUserPreview.getProfileMedium() != null
        ? activeUserPreview.getProfileMedium().getImageUrl()
        : null;
    // The preview carries a single image URL, so the rebuilt Media uses it as both original and
    // feature URL, with the id taken from the medium descriptor.
    profileMedium = activeUserPreview.getProfileMedium() != null
        ? Media.builder()
            .setId(activeUserPreview.getProfileMedium().getMediumDescriptor().getId())
            .setOriginalUrl(activeUserPreview.getProfileMedium().getImageUrl())
            .setFeatureUrl(activeUserPreview.getProfileMedium().getImageUrl())
            .build()
        : null;
    email = activeUserPreview.getEmail();
    firstName = activeUserPreview.getFirstName();
    lastName = activeUserPreview.getLastName();
    displayName = activeUserPreview.getDisplayName();
    accountState = activeUserPreview.getAccountState();
    // A null children list stays null rather than becoming empty, and family below follows the
    // same rule, converting each nested preview through the matching constructor.
    children = Optional.ofNullable(activeUserPreview.getChildren())
        .map(v -> Sequence.of(v)
            .map(Child::new))
        .orElse(null);
    family = Optional.ofNullable(activeUserPreview.getFamily())
        .map(v -> Sequence.of(v)
            .map(User::new))
        .orElse(null);
    pendingInvitations = null;
    permissions = null;
    purchases = null;
    announcements = null;
    intercom = null;
    mutuallyExclusiveRecipient = false;
  }

  @Deprecated
  public User(ExtendedUserPreview extendedUserPreview) {
    id = extendedUserPreview.userDescriptor().id();
    // The extended preview supplies identity and name fields only, so everything else is cleared
    // to null or false.
    renlabexId = null;
    imageUrl = extendedUserPreview.getProfileMedium() != null
        ? extendedUserPreview.getProfileMedium().getImageUrl()
        : null;
    profileMedium = extendedUserPreview.getProfileMedium() != null
        ? Media.builder()
            .setId(extendedUserPreview.getProfileMedium().getMediumDescriptor().getId())
            .setOriginalUrl(extendedUserPreview.getProfileMedium().getImageUrl())
            .setFeatureUrl(extendedUserPreview.getProfileMedium().getImageUrl())
            .build()
        : null;
    email = extendedUserPreview.getEmail();
    firstName = extendedUserPreview.getFirstName();
    lastName = extendedUserPreview.getLastName();
    displayName = extendedUserPreview.getDisplayName();
    accountState = null;
    children = null;
    family = null;
    pendingInvitations = null;
    permissions = null;
    purchases = null;
    announcements = null;
    intercom = null;
    mutuallyExclusiveRecipient = false;
  }

  /**
   * Shallow copy that shares the lists and nested objects with the source, so mutating a list
   * through either user changes both.
   */
  public User(User user) {
    id = user.id;
    renlabexId = user.renlabexId;
    imageUrl = user.imageUrl;
    profileMedium = user.profileMedium;
    email = user.email;
    firstName = user.firstName;
    lastName = user.lastName;
    displayName = user.displayName;
    accountState = user.accountState;
    children = user.children;
    family = user.family;
    pendingInvitations = user.pendingInvitations;
    permissions = user.permissions;
    purchases = user.purchases;
    announcements = user.announcements;
    intercom = user.intercom;
    mutuallyExclusiveRecipient = user.mutuallyExclusiveRecipient;
  }

  /**
   * Copies only identity, image and name fields from the child. Email, accountState and the lists
   * stay null, while permissions and purchases keep their ALL_FALSE and NONE defaults.
   */
  @Deprecated
  public User(com.renlabex.families.android.model.entity.Child child) {
    id = child.id();
    renlabexId = child.renlabexId();
    imageUrl = child.imageUrl();
    profileMedium = child.profileMedium();
    firstName = child.firstName();
    lastName = child.lastName();
    displayName = child.displayName();
  }

  public User(com.renlabex.families.android.model.entity.User user) {
    id = user.id();
    renlabexId = user.renlabexId();
    imageUrl = user.imageUrl();
    profileMedium = user.profileMedium();
    email = user.email();
    firstName = user.firstName();
    lastName = user.lastName();
    displayName = user.displayName();
    accountState = user.accountState();
    children = Optional.ofNullable(user.children())
        .map(v -> Sequence.of(v)
            .map(Child::new))
        .orElse(null);
    family = Optional.ofNullable(user.family())
        .map(v -> Sequence.of(v)
            .map(User::new))
        .orElse(null);
    // Each nested entity is converted through its own constructor, and a null on the entity side
    // stays null here instead of falling back to a default.
    pendingInvitations = Optional.ofNullable(user.pendingInvitations())
        .map(v -> Sequence.of(v)
            .map(Invitation::new))
        .orElse(null);
    permissions = Optional.ofNullable(user.permissions())
        .map(Permissions::new)
        .orElse(null);
    purchases = Optional.ofNullable(user.purchases())
        .map(Purchases::new)
        .orElse(null);
    announcements = user.announcements();
    intercom = user.intercom();
    // The entity value is an object that may be null; a missing flag becomes false.
    mutuallyExclusiveRecipient = Objects.firstNonNull(user.mutuallyExclusiveRecipient(), false);
  }

  /**
   * Picks the first non-empty of displayName, "first last", first name alone, or last name alone,
   * then falls back to email, which may itself be null. For example, displayName "" with firstName
   * "Ann" and lastName null gives "Ann".
   */
  public String getFullName() {
    if (!TextUtils.isEmpty(displayName)) {
      return displayName;
    }
    boolean isFirstNameEmpty = TextUtils.isEmpty(firstName);
    boolean isLastNameEmpty = TextUtils.isEmpty(lastName);
    // TextUtils.isEmpty treats null and "" alike, so firstName "Ann" with lastName "Lee" yields
    // "Ann Lee", while a blank-but-not-empty name such as " " still counts as present.
    return !isFirstNameEmpty && !isLastNameEmpty 
        ? firstName + " " + lastName
        : !isFirstNameEmpty
            ? firstName
            : !isLastNameEmpty
                ? lastName
                : email;
  }

  /**
   * Returns the pending invitation that Sequence.find yields for the first type listed in types,
   * matched by exact string. A null invitation list gives an empty result instead of throwing.
   */
  public Optional<Invitation> firstInvitationOf(String... types) {
    Set<String> typeSet = CollectionUtils.asSet(types);
    return this.pendingInvitations == null
        ? Optional.empty()
        : Sequence.of(this.pendingInvitations)
            .find(inv -> typeSet.contains(inv.type));
  }

  /**
   * Inverse of the entity constructor: null lists and nested objects pass through as null, while
   * mutuallyExclusiveRecipient is always written as a concrete boolean.
   */
  public com.renlabex.families.android.model.entity.User asEntity() {
    return com.renlabex.families.android.model.entity.User.builder()
        .setId(id)
        .setRenlabexId(renlabexId)
        .setImageUrl(imageUrl)
        .setProfileMedium(profileMedium)
        .setEmail(email)
        .setFirstName(firstName)
        .setLastName(lastName)
        .setDisplayName(displayName)
        .setAccountState(accountState)
        .setChildren(children != null
            ? Sequence.of(children)
                .map(Child::asEntity)
            : null)
        .setFamily(family != null
            ? Sequence.of(family)
                .map(User::asEntity)
            : null)
        .setPendingInvitations(pendingInvitations != null
            ? Sequence.of(pendingInvitations)
                .map(Invitation::asEntity)
            : null)
        .setPermissions(permissions != null
            ? permissions.asEntity() 
            : null)
        .setPurchases(purchases != null
            ? purchases.asEntity()
            : null)
        .setAnnouncements(announcements)
        .setIntercom(intercom)
        .setMutuallyExclusiveRecipient(mutuallyExclusiveRecipient)
        .build();
  }


  /**
   * Compares every field except profileMedium, so two users that differ only in profile medium are
   * equal. The getClass check means an instance of a subclass never equals a plain User.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    User user = (User) o;

    if (mutuallyExclusiveRecipient != user.mutuallyExclusiveRecipient) return false;
    if (id != null ? !id.equals(user.id) : user.id != null) return false;
    if (renlabexId != null ? !renlabexId.equals(user.renlabexId) : user.renlabexId != null)
      return false;
    if (imageUrl != null ? !imageUrl.equals(user.imageUrl) : user.imageUrl != null) return false;
    if (email != null ? !email.equals(user.email) : user.email != null) return false;
    if (firstName != null ? !firstName.equals(user.firstName) : user.firstName != null)
      return false;
    if (lastName != null ? !lastName.equals(user.lastName) : user.lastName != null) return false;
    if (displayName != null ? !displayName.equals(user.displayName) : user.displayName != null)
      return false;
    if (accountState != null ? !accountState.equals(user.accountState) : user.accountState != null)
      return false;
    if (children != null ? !children.equals(user.children) : user.children != null) return false;
    if (family != null ? !family.equals(user.family) : user.family != null) return false;
    if (pendingInvitations != null ? !pendingInvitations.equals(user.pendingInvitations) : user.pendingInvitations != null)
      return false;
    if (permissions != null ? !permissions.equals(user.permissions) : user.permissions != null)
      return false;
    if (announcements != null ? !announcements.equals(user.announcements)
        : user.announcements != null)
      return false;
    if (intercom != null ? !intercom.equals(user.intercom) : user.intercom != null)
      return false;
    return purchases != null ? purchases.equals(user.purchases) : user.purchases == null;
  }

  @Override
  public int hashCode() {
    // Combines the same fields that equals compares, in a fixed order with multiplier 31, using 0
    // for null and 1 or 0 for the flag, so equal users hash alike.
    int result = id != null ? id.hashCode() : 0;
    result = 31 * result + (renlabexId != null ? renlabexId.hashCode() : 0);
    result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
    result = 31 * result + (email != null ? email.hashCode() : 0);
    result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
    result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
    result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
    result = 31 * result + (accountState != null ? accountState.hashCode() : 0);
    result = 31 * result + (children != null ? children.hashCode() : 0);
    result = 31 * result + (family != null ? family.hashCode() : 0);
    result = 31 * result + (pendingInvitations != null ? pendingInvitations.hashCode() : 0);
    result = 31 * result + (permissions != null ? permissions.hashCode() : 0);
    result = 31 * result + (purchases != null ? purchases.hashCode() : 0);
    result = 31 * result + (announcements != null ? announcements.hashCode() : 0);
    result = 31 * result + (intercom != null ? intercom.hashCode() : 0);
    result = 31 * result + (mutuallyExclusiveRecipient ? 1 : 0);
    return result;
  }

  /**
   * Pair of flags with shared ALL_TRUE and ALL_FALSE instances. Because the fields are final, one
   * shared instance can be reused across many users.
   */
  public static final class Permissions extends Model {
    public static final Permissions ALL_TRUE = new Permissions(true, true);
    public static final Permissions ALL_FALSE = new Permissions(false, false);
    public final boolean resend;
    public final boolean delete;

    public Permissions(boolean resend, boolean delete) {
      this.resend = resend;
      this.delete = delete;
    }

    public Permissions(UserPermissions permissions) {
      // Null flags from the entity map to false, so a partially filled entity denies the missing
      // permission.
      resend = Objects.firstNonNull(permissions.resend(), false);
      delete = Objects.firstNonNull(permissions.delete(), false);
    }

    public UserPermissions asEntity() {
      return UserPermissions.builder()
        .setResend(resend)
        .setDelete(delete)
        .build();
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      Permissions that = (Permissions) o;
      return resend == that.resend && delete == that.delete;
    }

    @Override
    public int hashCode() {
      // resend contributes 1 or 0 and is scaled by 31 before delete is added: resend true and
      // delete false gives 31, and both true gives 32.
      int result = (resend ? 1 : 0);
      result = 31 * result + (delete ? 1 : 0);
      return result;
    }

    @Override
    public String toString() {
      return "Permissions{" +
        "resend=" + resend +
        ", delete=" + delete +
        '}';
    }
  }
  
  /**
   * Holds purchased artwork identifiers. NONE wraps Collections.emptyList, which rejects
   * modification, so it can be shared across users.
   */
  public static final class Purchases extends Model {
    public static final Purchases NONE = new Purchases(Collections.emptyList());
    public final List<String> artwork;
    public Purchases(List<String> artwork) {
      this.artwork = artwork;
    }

    public Purchases(UserPurchases purchases) {
      // The entity's list is stored by reference and may be null; equals and hashCode below accept
      // a null artwork list.
      artwork = purchases.artwork();
    }

    public UserPurchases asEntity() {
      return UserPurchases.builder()
        .setArtwork(artwork)
        .build();
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      Purchases purchases = (Purchases) o;

      return artwork != null ? artwork.equals(purchases.artwork) : purchases.artwork == null;
    }

    @Override
    public int hashCode() {
      return artwork != null ? artwork.hashCode() : 0;
    }

    @Override
    public String toString() {
      return "Purchases{" +
        "artwork=" + artwork +
        '}';
    }
  }
}
