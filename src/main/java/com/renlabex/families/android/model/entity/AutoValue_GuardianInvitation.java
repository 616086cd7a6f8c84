/*
 * Parcels two optional strings and a list of Child values. Each string is an int flag (0 present,
 * 1 null) followed by the value when present. The list comes last through writeList.
 * createFromParcel consumes the same three entries in that order.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

import java.util.List;

final class AutoValue_GuardianInvitation extends $AutoValue_GuardianInvitation {

  public static final Creator<AutoValue_GuardianInvitation> CREATOR
      = new Creator<AutoValue_GuardianInvitation>() {
    @Override
    public AutoValue_GuardianInvitation createFromParcel(Parcel in) {
      // The two flagged strings are read before the list. Swapping their order on either side
      // would read centreName as centreId.
      @SuppressWarnings("unchecked")
      AutoValue_GuardianInvitation _result = new AutoValue_GuardianInvitation(
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          (List<Child>) in.readArrayList(GuardianInvitation.class.getClassLoader())
      );
      return _result;
    }

    @Override
    public AutoValue_GuardianInvitation[] newArray(int size) {
      return new AutoValue_GuardianInvitation[size];
    }
  };

  AutoValue_GuardianInvitation(
      String centreId,
      String centreName,
      List<Child> children) {
    super(centreId, centreName, children);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // With centreId "c1" and centreName null, the parcel starts 0, "c1", 1, then the list.
    if (centreId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(centreId());
    }
    if (centreName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(centreName());
    }
    // The list has no flag of its own; readArrayList reads it back with GuardianInvitation's class
    // loader.
    dest.writeList(children());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
