/*
 * Adds Android Parcelable support to the invite form state so it can be saved and restored through
 * a Parcel. Fields are written in a fixed order, and CREATOR reads them back in that same order.
 */
package com.renlabex.families.android.viewmodel.invite;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;

final class AutoValue_InviteSomeoneViewModelImpl_Parcel extends $AutoValue_InviteSomeoneViewModelImpl_Parcel {

  public static final Parcelable.Creator<AutoValue_InviteSomeoneViewModelImpl_Parcel> CREATOR
      = new Parcelable.Creator<AutoValue_InviteSomeoneViewModelImpl_Parcel>() {
    @Override
    public AutoValue_InviteSomeoneViewModelImpl_Parcel createFromParcel(Parcel in) {
      // Reads must mirror writeToParcel exactly: an int flag where 1 means fromContacts, then
      // name, email and message, then the two sets, which come back through Java serialization
      // cast unchecked to HashSet.
      return
          new AutoValue_InviteSomeoneViewModelImpl_Parcel(
              in.readInt() == 1,
              in.readString(),
              in.readString(),
              in.readString(),
              (HashSet) in.readSerializable(),
              (HashSet) in.readSerializable()
              );
    }

    @Override
    public AutoValue_InviteSomeoneViewModelImpl_Parcel[] newArray(int size) {
      return new AutoValue_InviteSomeoneViewModelImpl_Parcel[size];
    }
  };

  AutoValue_InviteSomeoneViewModelImpl_Parcel(
      boolean fromContacts,
      String name,
      String email,
      String message,
      HashSet<String> childIds,
      HashSet<String> adminChildIds) {
    super(fromContacts, name, email, message, childIds, adminChildIds);
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no special content flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(fromContacts() ? 1 : 0);
    dest.writeString(name());
    dest.writeString(email());
    dest.writeString(message());
    dest.writeSerializable(childIds());
    dest.writeSerializable(adminChildIds());
  }

}
