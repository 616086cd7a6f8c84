/*
 * Makes the moment view model's parcel Parcelable. It writes the moment as a Serializable and then
 * the tint color as an int. The CREATOR reads the two values back in that same order to rebuild
 * the parcel.
 */
package com.renlabex.families.android.viewmodel.moment;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlabex.families.android.model.Moment;

final class AutoValue_MomentViewModel_Parcel extends $AutoValue_MomentViewModel_Parcel {

  public static final Parcelable.Creator<AutoValue_MomentViewModel_Parcel> CREATOR =
      new Parcelable.Creator<AutoValue_MomentViewModel_Parcel>() {
        @Override
        public AutoValue_MomentViewModel_Parcel createFromParcel(Parcel in) {
          // The read order must match writeToParcel, with the moment first and the tint second.
          // Swapping the two corrupts both values.
          return new AutoValue_MomentViewModel_Parcel(
              (Moment) in.readSerializable(),
              in.readInt()
          );
        }

        @Override
        public AutoValue_MomentViewModel_Parcel[] newArray(int size) {
          return new AutoValue_MomentViewModel_Parcel[size];
        }
      };

  AutoValue_MomentViewModel_Parcel(
      Moment moment,
      int tintColor) {
    super(moment, tintColor);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeSerializable(moment());
    dest.writeInt(tintColor());
  }

  @Override
  public int describeContents() {
    // Returning zero reports that the parcel holds no file descriptors.
    return 0;
  }

}
