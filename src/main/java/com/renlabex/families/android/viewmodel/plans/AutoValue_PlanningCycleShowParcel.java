/*
 * Adds Parcelable support to the planning cycle parcel value. writeToParcel writes the descriptor
 * and then the subtitle, and CREATOR reads them back in the same order to rebuild an instance, so
 * the two must change together.
 */
package com.renlabex.families.android.viewmodel.plans;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlabex.families.android.viewmodel.timeline.plans.service.PlanningCycleDescriptor;

@SuppressWarnings("unused")
final class AutoValue_PlanningCycleShowParcel extends $AutoValue_PlanningCycleShowParcel {

  public static final Parcelable.Creator<AutoValue_PlanningCycleShowParcel> CREATOR
      = new Parcelable.Creator<AutoValue_PlanningCycleShowParcel>() {
    @Override
    public AutoValue_PlanningCycleShowParcel createFromParcel(Parcel in) {
      return new AutoValue_PlanningCycleShowParcel(
          in.readParcelable(PlanningCycleShowParcel.class.getClassLoader()),
          in.readInt() == 0 ? in.readString() : null
      );
    }

    @Override
    public AutoValue_PlanningCycleShowParcel[] newArray(int size) {
      return new AutoValue_PlanningCycleShowParcel[size];
    }
  };

  AutoValue_PlanningCycleShowParcel(
      PlanningCycleDescriptor planningCycleDescriptor,
      String displaySubtitle) {
    super(planningCycleDescriptor, displaySubtitle);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(planningCycleDescriptor(), flags);
    // A null subtitle is written as the flag 1 alone, and a present one as 0 followed by the
    // string. For example, "Term 2" writes 0 and then "Term 2", and createFromParcel reads the 0
    // and then the string. A flag of 1 yields null without reading anything more.
    if (displaySubtitle() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(displaySubtitle());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
