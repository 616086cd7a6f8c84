/*
 * Parcel support for the single optional email: a leading int flag marks whether a string follows,
 * so a null email survives a round trip.
 */
package com.renlabex.families.android.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_InviteContacts_Result extends $AutoValue_InviteContacts_Result {

  public static final Parcelable.Creator<AutoValue_InviteContacts_Result> CREATOR = new Parcelable.Creator<AutoValue_InviteContacts_Result>() {

    public AutoValue_InviteContacts_Result createFromParcel(Parcel in) {
      return new AutoValue_InviteContacts_Result(
        in.readInt() == 0 ? in.readString() : null
      );
    }

    public AutoValue_InviteContacts_Result[] newArray(int size) {
      return new AutoValue_InviteContacts_Result[size];
    }

  };

  AutoValue_InviteContacts_Result(
      String email) {
    super(email);
  }

  public void writeToParcel(Parcel dest, int flags) {
    if (email() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(email());
    }
  }

  public int describeContents() {
    return 0;
  }

}
