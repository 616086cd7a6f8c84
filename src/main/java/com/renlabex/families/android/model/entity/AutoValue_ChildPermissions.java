/*
 * Makes ChildPermissions parcelable by writing its three nested permission objects in a fixed
 * order as parcelables and reading them back in that order through CREATOR. Each nested object is
 * written with writeParcelable, so its own parcel code handles its fields.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

final class AutoValue_ChildPermissions extends $AutoValue_ChildPermissions {

  public static final Creator<AutoValue_ChildPermissions> CREATOR
      = new Creator<AutoValue_ChildPermissions>() {
    @Override
    public AutoValue_ChildPermissions createFromParcel(Parcel in) {
      // Each nested object is loaded with ChildPermissions' class loader and cast to its type; the
      // read order must stay dailyRoutines, planningCycles, renlabexManage.
      AutoValue_ChildPermissions _result = new AutoValue_ChildPermissions(
          (ChildDailyRoutinesPermissions) in.readParcelable(ChildPermissions.class.getClassLoader()),
          (ChildPlanningCyclesPermissions) in.readParcelable(ChildPermissions.class.getClassLoader()),
          (ChildRenlabexManagePermissions) in.readParcelable(ChildPermissions.class.getClassLoader())
      );
      return _result;
    }

    @Override
    public AutoValue_ChildPermissions[] newArray(int size) {
      return new AutoValue_ChildPermissions[size];
    }
  };

  AutoValue_ChildPermissions(
      ChildDailyRoutinesPermissions dailyRoutines,
      ChildPlanningCyclesPermissions planningCycles,
      ChildRenlabexManagePermissions renlabexManage) {
    super(dailyRoutines, planningCycles, renlabexManage);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The flags passed in are handed on to each nested write unchanged.
    dest.writeParcelable(dailyRoutines(), flags);
    dest.writeParcelable(planningCycles(), flags);
    dest.writeParcelable(renlabexManage(), flags);
  }

  @Override
  public int describeContents() {
    // 0 means no special contents such as file descriptors.
    return 0;
  }
}
