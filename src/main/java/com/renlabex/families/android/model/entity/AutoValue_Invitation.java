/*
 * Parcels an invitation of five fields. id is written bare. type is an int flag (0 present, 1
 * null) plus the string. user, guardian and family follow as three nested Parcelables.
 * createFromParcel reads them in the same order with Invitation's class loader.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

final class AutoValue_Invitation extends $AutoValue_Invitation {

  public static final Creator<AutoValue_Invitation> CREATOR
      = new Creator<AutoValue_Invitation>() {
    @Override
    public AutoValue_Invitation createFromParcel(Parcel in) {
      // The three readParcelable calls must stay in the order user, guardian, family, matching
      // writeToParcel. Each is cast to its expected type.
      AutoValue_Invitation _result = new AutoValue_Invitation(
          in.readString(),
          in.readInt() == 0 ? (in.readString()) : null,
          (User) in.readParcelable(Invitation.class.getClassLoader()),
          (GuardianInvitation) in.readParcelable(Invitation.class.getClassLoader()),
          (FamilyInvitation) in.readParcelable(Invitation.class.getClassLoader())
      );
      return _result;
    }

    @Override
    public AutoValue_Invitation[] newArray(int size) {
      return new AutoValue_Invitation[size];
    }
  };

  AutoValue_Invitation(
      String id,
      String type,
      User user,
      GuardianInvitation guardian,
      FamilyInvitation family) {
    super(id, type, user, guardian, family);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // id has no presence flag and is read back first with a bare readString().
    dest.writeString(id());
    if (type() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(type());
    }
    // The nested values are written with writeParcelable and have no flag here. GuardianInvitation
    // and FamilyInvitation parcel themselves as shown in their own classes.
    dest.writeParcelable(user(), flags);
    dest.writeParcelable(guardian(), flags);
    dest.writeParcelable(family(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
