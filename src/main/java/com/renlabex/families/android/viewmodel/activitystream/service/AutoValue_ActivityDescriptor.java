/*
 * The Parcelable form of the descriptor. writeToParcel stores the single id string and CREATOR
 * reads it back in the same order, so the two must change together if a field is added.
 */
package com.renlabex.families.android.viewmodel.activitystream.service;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ActivityDescriptor extends $AutoValue_ActivityDescriptor {

  public static final Parcelable.Creator<AutoValue_ActivityDescriptor> CREATOR = new Parcelable.Creator<AutoValue_ActivityDescriptor>() {
    @Override
    public AutoValue_ActivityDescriptor createFromParcel(Parcel in) {
      return new AutoValue_ActivityDescriptor(in.readString());
    }

    @Override
    public AutoValue_ActivityDescriptor[] newArray(int size) {
      return new AutoValue_ActivityDescriptor[size];
    }
  };

  AutoValue_ActivityDescriptor(String id) {
    super(id);
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id());
  }
}
