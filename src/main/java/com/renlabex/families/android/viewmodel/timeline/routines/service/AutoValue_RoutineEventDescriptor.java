/*
 * Makes the descriptor Parcelable by writing its id as the only string in the parcel; CREATOR
 * reads that one string back in the same order to rebuild it. describeContents reports no special
 * contents such as file descriptors.
 */
package com.renlabex.families.android.viewmodel.timeline.routines.service;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_RoutineEventDescriptor extends $AutoValue_RoutineEventDescriptor {

  public static final Parcelable.Creator<AutoValue_RoutineEventDescriptor> CREATOR = new Parcelable.Creator<AutoValue_RoutineEventDescriptor>() {
    @Override
    public AutoValue_RoutineEventDescriptor createFromParcel(Parcel in) {
      return new AutoValue_RoutineEventDescriptor(
          in.readString()
      );
    }

    @Override
    public AutoValue_RoutineEventDescriptor[] newArray(int size) {
      return new AutoValue_RoutineEventDescriptor[size];
    }
  };

  AutoValue_RoutineEventDescriptor(String id) {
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
