/*
 * Makes ChildDailyRoutinesPermissions parcelable by encoding its one nullable Boolean, available,
 * as one or two ints.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

final class AutoValue_ChildDailyRoutinesPermissions extends $AutoValue_ChildDailyRoutinesPermissions {

  public static final Creator<AutoValue_ChildDailyRoutinesPermissions> CREATOR
      = new Creator<AutoValue_ChildDailyRoutinesPermissions>() {
    @Override
    public AutoValue_ChildDailyRoutinesPermissions createFromParcel(Parcel in) {
      AutoValue_ChildDailyRoutinesPermissions _result = new AutoValue_ChildDailyRoutinesPermissions(
          in.readInt() == 0 ? (in.readInt() == 1) : null
      );
      return _result;
    }

    @Override
    public AutoValue_ChildDailyRoutinesPermissions[] newArray(int size) {
      return new AutoValue_ChildDailyRoutinesPermissions[size];
    }
  };

  AutoValue_ChildDailyRoutinesPermissions(
      Boolean available) {
    super(available);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The three states are encoded as: null writes 1; true writes 0 then 1; false writes 0 then 0.
    if (available() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(available() ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
