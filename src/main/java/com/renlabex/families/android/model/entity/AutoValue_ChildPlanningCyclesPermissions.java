/*
 * Makes ChildPlanningCyclesPermissions parcelable by encoding its nullable Boolean available as a
 * presence marker plus an optional 0/1 value.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

final class AutoValue_ChildPlanningCyclesPermissions extends $AutoValue_ChildPlanningCyclesPermissions {

  public static final Creator<AutoValue_ChildPlanningCyclesPermissions> CREATOR
      = new Creator<AutoValue_ChildPlanningCyclesPermissions>() {
    @Override
    public AutoValue_ChildPlanningCyclesPermissions createFromParcel(Parcel in) {
      AutoValue_ChildPlanningCyclesPermissions _result = new AutoValue_ChildPlanningCyclesPermissions(
          in.readInt() == 0 ? (in.readInt() == 1) : null
      );
      return _result;
    }

    @Override
    public AutoValue_ChildPlanningCyclesPermissions[] newArray(int size) {
      return new AutoValue_ChildPlanningCyclesPermissions[size];
    }
  };

  AutoValue_ChildPlanningCyclesPermissions(
      Boolean available) {
    super(available);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // null writes a single 1; true writes 0, 1; false writes 0, 0.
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
