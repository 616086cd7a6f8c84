/*
 * Profile of a user or family member as sent by the server: names, email, images, children, linked
 * family members, pending invitations, permissions, purchases, announcements and optional HMAC
 * data. Instances come from the Gson adapter, the builder or create, and are Parcelable for
 * passing between Android components. family() holds further User values, so each nested member
 * has the same full shape.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.annotation.StringDef;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.renlabex.families.android.model.IntercomHmacs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

@AutoValue
public abstract class User implements Parcelable {
  public static final String ACCOUNT_STATE_INVITED = "invited";
  public static final String ACCOUNT_STATE_ONBOARDING = "onboarding";
  public static final String ACCOUNT_STATE_ACTIVE = "active";

  /**
   * Lint-only set of account states. SOURCE retention means no run-time check, and accountState()
   * is a plain String.
   */
  @StringDef({ ACCOUNT_STATE_INVITED, ACCOUNT_STATE_ONBOARDING, ACCOUNT_STATE_ACTIVE })
  @Retention(RetentionPolicy.SOURCE)
  public @interface AccountState {}

  @SerializedName("account_state") public abstract String accountState();
  @SerializedName("display_name") public abstract String displayName();
  public abstract String email();
  @Nullable @SerializedName("profile_medium") public abstract Media profileMedium();
  @SerializedName("first_name") public abstract String firstName();
  public abstract String id();
  @SerializedName("image_url") public abstract String imageUrl();
  @SerializedName("last_name") public abstract String lastName();
  @Nullable @SerializedName("renlabex_id") public abstract String renlabexId();
  public abstract List<Child> children();
  public abstract List<User> family();
  @SerializedName("pending_invitations") public abstract List<Invitation> pendingInvitations();
  public abstract UserPermissions permissions();
  public abstract UserPurchases purchases();
  public abstract List<UserAnnouncement> announcements();
  @Nullable public abstract IntercomHmacs intercom();
  @SerializedName("mutually_exclusive_recipients") public abstract Boolean mutuallyExclusiveRecipient();

  public static TypeAdapter<User> typeAdapter(Gson gson) {
    return new $AutoValue_User.GsonTypeAdapter(gson);
  }

  public static Builder builder() {
    return new $$AutoValue_User.Builder();
  }

  /**
   * Parameters follow declaration order, the order AutoValue's constructor takes, so adding a
   * property means changing this signature and the call below together.
   */
  public static User create(String accountState, String displayName, String email,
      Media profileMedium, String firstName, String id, String imageUrl, String lastName,
      String renlabexId, List<Child> children, List<User> family,
      List<Invitation> pendingInvitations, UserPermissions permissions, UserPurchases purchases,
      List<UserAnnouncement> announcements, IntercomHmacs intercom,
      Boolean mutuallyExclusiveRecipient) {
    return new AutoValue_User(accountState, displayName, email, profileMedium, firstName, id,
        imageUrl, lastName, renlabexId, children, family, pendingInvitations, permissions,
        purchases, announcements, intercom, mutuallyExclusiveRecipient);
  }

  @AutoValue.Builder
  public static abstract class Builder {
    public abstract Builder setId(String id);

    public abstract Builder setAccountState(String accountState);

    public abstract Builder setDisplayName(String displayName);

    public abstract Builder setEmail(String email);

    public abstract Builder setProfileMedium(Media profileMedium);

    public abstract Builder setFirstName(String firstName);

    public abstract Builder setLastName(String lastName);

    public abstract Builder setImageUrl(String imageUrl);

    public abstract Builder setChildren(List<Child> children);

    public abstract Builder setFamily(List<User> family);

    public abstract Builder setPendingInvitations(List<Invitation> pendingInvitations);

    public abstract Builder setPermissions(UserPermissions permissions);

    public abstract Builder setPurchases(UserPurchases purchases);

    public abstract Builder setAnnouncements(List<UserAnnouncement> announcements);

    public abstract Builder setIntercom(IntercomHmacs intercom);

    public abstract Builder setRenlabexId(String renlabexId);

    public abstract Builder setMutuallyExclusiveRecipient(Boolean mutuallyExclusiveRecipient);

    public abstract User build();
  }
}
