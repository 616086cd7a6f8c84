/*
 * Adds Parcel support to the invite-contacts state. writeToParcel writes the boolean as an int,
 * then the permission state, then the query, and CREATOR reads them back in that same order, so
 * the two must change together.
 */
package com.renlabex.families.android.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_InviteContacts_InviteContactsParcel extends $AutoValue_InviteContacts_InviteContactsParcel {

  public static final Parcelable.Creator<AutoValue_InviteContacts_InviteContactsParcel> CREATOR = new Parcelable.Creator<AutoValue_InviteContacts_InviteContactsParcel>() {

    public AutoValue_InviteContacts_InviteContactsParcel createFromParcel(Parcel in) {
      return new AutoValue_InviteContacts_InviteContactsParcel(
        in.readInt() == 1,
        in.readInt(),
        in.readString()
      );
    }

    public AutoValue_InviteContacts_InviteContactsParcel[] newArray(int size) {
      return new AutoValue_InviteContacts_InviteContactsParcel[size];
    }

  };

  AutoValue_InviteContacts_InviteContactsParcel(
      boolean isForResult,
      int permissionState,
      String searchQuery) {
    super(isForResult, permissionState, searchQuery);
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(isForResult() ? 1 : 0);
    dest.writeInt(permissionState());
    // The query read back must not be null, because the constructor rejects a null query.
    dest.writeString(searchQuery());
  }

  public int describeContents() {
    return 0;
  }

}
