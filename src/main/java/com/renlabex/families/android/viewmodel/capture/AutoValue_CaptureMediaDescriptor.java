/*
 * Parcels a media descriptor as its single string id, which is the only value written and read.
 */
package com.renlabex.families.android.viewmodel.capture;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_CaptureMediaDescriptor extends $AutoValue_CaptureMediaDescriptor {
  public static final Parcelable.Creator<AutoValue_CaptureMediaDescriptor> CREATOR =
      new Creator<AutoValue_CaptureMediaDescriptor>() {
        @Override public AutoValue_CaptureMediaDescriptor createFromParcel(Parcel in) {
          return new AutoValue_CaptureMediaDescriptor(
              in.readString()
          );
        }

        @Override public AutoValue_CaptureMediaDescriptor[] newArray(int size) {
          return new AutoValue_CaptureMediaDescriptor[size];
        }
      };

  AutoValue_CaptureMediaDescriptor(
      String id) {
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
