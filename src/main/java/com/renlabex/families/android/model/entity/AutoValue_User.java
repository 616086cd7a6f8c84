/*
 * Turns a User into an Android Parcel and back. writeToParcel writes seventeen values in a fixed
 * order, and the CREATOR reads them back in that same order straight into the constructor, so both
 * sequences must change together. Nullable strings and the Boolean are preceded by an int flag, 0
 * for present and 1 for null. Lists and nested objects rely on Parcel's own null handling.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

import com.renlabex.families.android.model.IntercomHmacs;

import java.util.List;

final class AutoValue_User extends $AutoValue_User {

  /**
   * Rebuilds a User from a parcel written by writeToParcel. Nested parcelables and lists resolve
   * their classes through User's class loader, and the list casts are unchecked.
   */
  public static final Creator<AutoValue_User> CREATOR
      = new Creator<AutoValue_User>() {
    @Override
    public AutoValue_User createFromParcel(Parcel in) {
      @SuppressWarnings("unchecked")
      AutoValue_User _result = new AutoValue_User(
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          (Media) in.readParcelable(User.class.getClassLoader()),
          in.readInt() == 0 ? (in.readString()) : null,
          in.readString(),
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          (List<Child>) in.readArrayList(User.class.getClassLoader()),
          (List<User>) in.readArrayList(User.class.getClassLoader()),
          (List<Invitation>) in.readArrayList(User.class.getClassLoader()),
          (UserPermissions) in.readParcelable(User.class.getClassLoader()),
          (UserPurchases) in.readParcelable(User.class.getClassLoader()),
          (List<UserAnnouncement>) in.readArrayList(User.class.getClassLoader()),
          (IntercomHmacs) in.readValue(User.class.getClassLoader()),
          in.readInt() == 0 ? (in.readInt() == 1) : null
      );
      return _result;
    }

    @Override
    public AutoValue_User[] newArray(int size) {
      return new AutoValue_User[size];
    }
  };

  /**
   * Passes every value, nulls included, to the superclass constructor in the same order the
   * CREATOR reads them.
   */
  AutoValue_User(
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
    super(accountState, displayName, email, profileMedium, firstName, id, imageUrl, lastName, renlabexId, children, family, pendingInvitations, permissions, purchases, announcements, intercom, mutuallyExclusiveRecipient);
  }

  /**
   * Each nullable string is written as a flag and then the value. For displayName "x" the parcel
   * gets 0 then "x". For a null email it gets only 1, which the reader sees as not 0 and maps to
   * null without reading a string.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (accountState() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(accountState());
    }
    if (displayName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(displayName());
    }
    if (email() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(email());
    }
    dest.writeParcelable(profileMedium(), flags);
    if (firstName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(firstName());
    }
    // id has no null flag: writeString stores it directly and the reader reads it without a flag,
    // so this position must stay flag-free on both sides.
    dest.writeString(id());
    if (imageUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(imageUrl());
    }
    if (lastName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(lastName());
    }
    if (renlabexId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(renlabexId());
    }
    // writeList, writeParcelable and writeValue record null themselves, so no flag precedes the
    // lists and nested objects.
    dest.writeList(children());
    dest.writeList(family());
    dest.writeList(pendingInvitations());
    dest.writeParcelable(permissions(), flags);
    dest.writeParcelable(purchases(), flags);
    dest.writeList(announcements());
    dest.writeValue(intercom());
    // The Boolean takes two ints, flag 0 and then 1 for true or 0 for false; a null writes just 1.
    if (mutuallyExclusiveRecipient() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(mutuallyExclusiveRecipient() ? 1 : 0);
    }
  }

  /**
   * Returns 0 because no special contents such as file descriptors are declared.
   */
  @Override
  public int describeContents() {
    return 0;
  }
}
