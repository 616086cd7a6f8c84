/*
 * Parcels a UserDescriptor, which holds a single id string written with writeString and read back
 * with readString.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

final class AutoValue_UserDescriptor extends $AutoValue_UserDescriptor {

  public static final Creator<AutoValue_UserDescriptor> CREATOR
      = new Creator<AutoValue_UserDescriptor>() {
    @Override
    public AutoValue_UserDescriptor createFromParcel(Parcel in) {
      AutoValue_UserDescriptor _result = new AutoValue_UserDescriptor(
          in.readString()
      );
      return _result;
    }

    @Override
    public AutoValue_UserDescriptor[] newArray(int size) {
      return new AutoValue_UserDescriptor[size];
    }
  };

  AutoValue_UserDescriptor(
      String id) {
    super(id);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // No null flag is needed, since Parcel's writeString and readString carry a null id through on
    // their own.
    dest.writeString(id());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
