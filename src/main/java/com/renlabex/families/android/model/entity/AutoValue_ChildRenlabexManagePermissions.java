/*
 * Makes ChildRenlabexManagePermissions parcelable by encoding its two nullable Booleans, available
 * and then passthroughAvailable, each as a marker int followed by an optional 0/1 int.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

final class AutoValue_ChildRenlabexManagePermissions extends $AutoValue_ChildRenlabexManagePermissions {

  public static final Creator<AutoValue_ChildRenlabexManagePermissions> CREATOR
      = new Creator<AutoValue_ChildRenlabexManagePermissions>() {
    @Override
    public AutoValue_ChildRenlabexManagePermissions createFromParcel(Parcel in) {
      AutoValue_ChildRenlabexManagePermissions _result = new AutoValue_ChildRenlabexManagePermissions(
          in.readInt() == 0 ? (in.readInt() == 1) : null,
          in.readInt() == 0 ? (in.readInt() == 1) : null
      );
      return _result;
    }

    @Override
    public AutoValue_ChildRenlabexManagePermissions[] newArray(int size) {
      return new AutoValue_ChildRenlabexManagePermissions[size];
    }
  };

  AutoValue_ChildRenlabexManagePermissions(
      Boolean available,
      Boolean passthroughAvailable) {
    super(available, passthroughAvailable);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // For example, available = true with passthroughAvailable = null writes 0, 1, 1.
    if (available() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(available() ? 1 : 0);
    }
    if (passthroughAvailable() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(passthroughAvailable() ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    // 0 reports no file descriptors in the parcel.
    return 0;
  }
}
