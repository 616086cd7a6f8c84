/*
 * Parcels two nullable Booleans, delete and then resend. Each is written as a flag int followed,
 * when present, by 1 or 0.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

final class AutoValue_UserPermissions extends $AutoValue_UserPermissions {

  public static final Creator<AutoValue_UserPermissions> CREATOR
      = new Creator<AutoValue_UserPermissions>() {
    @Override
    public AutoValue_UserPermissions createFromParcel(Parcel in) {
      AutoValue_UserPermissions _result = new AutoValue_UserPermissions(
          in.readInt() == 0 ? (in.readInt() == 1) : null,
          in.readInt() == 0 ? (in.readInt() == 1) : null
      );
      return _result;
    }

    @Override
    public AutoValue_UserPermissions[] newArray(int size) {
      return new AutoValue_UserPermissions[size];
    }
  };

  AutoValue_UserPermissions(
      Boolean delete,
      Boolean resend) {
    super(delete, resend);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (delete() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(delete() ? 1 : 0);
    }
    if (resend() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(resend() ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
