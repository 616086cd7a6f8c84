/*
 * Makes the descriptor Parcelable by writing its id as the only string in the parcel.
 * createFromParcel reads that one string back, so the write order and read order must stay matched
 * if fields are added.
 */
package com.renlabex.families.android.viewmodel.timeline.plans.service;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_PlanningCycleDescriptor extends $AutoValue_PlanningCycleDescriptor {
  public static final Parcelable.Creator<AutoValue_PlanningCycleDescriptor> CREATOR = new Parcelable.Creator<AutoValue_PlanningCycleDescriptor>() {
      @Override
      public AutoValue_PlanningCycleDescriptor createFromParcel(Parcel in) {
        return new AutoValue_PlanningCycleDescriptor(
          in.readString()
        );
      }

      @Override
      public AutoValue_PlanningCycleDescriptor[] newArray(int size) {
        return new AutoValue_PlanningCycleDescriptor[size];
      }
    };

  AutoValue_PlanningCycleDescriptor(
      final String id) {
    super(id);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
