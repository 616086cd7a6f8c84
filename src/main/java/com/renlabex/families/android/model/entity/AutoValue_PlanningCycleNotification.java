/*
 * Parcels an action and a planning cycle id, both nullable strings. Each is written as an int
 * marker (1 for null, or 0 followed by the string) and read back in the same order, action first.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

final class AutoValue_PlanningCycleNotification extends $AutoValue_PlanningCycleNotification {

  public static final Creator<AutoValue_PlanningCycleNotification> CREATOR
      = new Creator<AutoValue_PlanningCycleNotification>() {
    @Override
    public AutoValue_PlanningCycleNotification createFromParcel(Parcel in) {
      AutoValue_PlanningCycleNotification _result = new AutoValue_PlanningCycleNotification(
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null
      );
      return _result;
    }

    @Override
    public AutoValue_PlanningCycleNotification[] newArray(int size) {
      return new AutoValue_PlanningCycleNotification[size];
    }
  };

  AutoValue_PlanningCycleNotification(
      String action,
      String planningCycleId) {
    super(action, planningCycleId);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (action() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(action());
    }
    // Where this marker sits in the Parcel depends on whether action was null, because a string
    // follows a marker only when that marker is 0. Reader and writer must therefore agree field by
    // field.
    if (planningCycleId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(planningCycleId());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
