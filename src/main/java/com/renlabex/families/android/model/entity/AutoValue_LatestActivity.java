/*
 * Carries three optional dates across an Android Parcel. writeToParcel writes each date as an int
 * flag followed by the serialized Date, and CREATOR reads them back in the same order to rebuild
 * the object. The flag is 0 when a Date follows and 1 when the field was null, in which case
 * nothing else is written for it.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

final class AutoValue_LatestActivity extends $AutoValue_LatestActivity {

  public static final Creator<AutoValue_LatestActivity> CREATOR
      = new Creator<AutoValue_LatestActivity>() {
    @Override
    public AutoValue_LatestActivity createFromParcel(Parcel in) {
      // Java evaluates the arguments left to right, so the three reads consume moments,
      // educationActivity and channels in the order writeToParcel wrote them. Reordering either
      // side would hand each date to the wrong field.
      return new AutoValue_LatestActivity(
          in.readInt() == 0 ? (java.util.Date) in.readSerializable() : null,
          in.readInt() == 0 ? (java.util.Date) in.readSerializable() : null,
          in.readInt() == 0 ? (java.util.Date) in.readSerializable() : null
      );
    }

    @Override
    public AutoValue_LatestActivity[] newArray(int size) {
      return new AutoValue_LatestActivity[size];
    }
  };

  AutoValue_LatestActivity(
      java.util.Date moments,
      java.util.Date educationActivity,
      java.util.Date channels) {
    super(moments, educationActivity, channels);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (moments() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(moments());
    }
    if (educationActivity() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(educationActivity());
    }
    if (channels() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(channels());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
