/*
 * Makes TakeoverViewModelImpl.Parcel an Android Parcelable by writing and reading its one
 * UserAnnouncement.
 */
package com.renlabex.families.android.viewmodel.engagment;

import com.renlabex.families.android.model.entity.UserAnnouncement;

final class AutoValue_TakeoverViewModelImpl_Parcel extends $AutoValue_TakeoverViewModelImpl_Parcel {

  public static final Creator<AutoValue_TakeoverViewModelImpl_Parcel> CREATOR = new Creator<AutoValue_TakeoverViewModelImpl_Parcel>() {
    @Override
    public AutoValue_TakeoverViewModelImpl_Parcel createFromParcel(android.os.Parcel in) {
      // The announcement is read with the Parcel class's loader. A null read makes the parent
      // constructor throw a NullPointerException.
      return new AutoValue_TakeoverViewModelImpl_Parcel(
          in.<UserAnnouncement>readParcelable(TakeoverViewModelImpl.Parcel.class.getClassLoader()));
    }

    @Override
    public AutoValue_TakeoverViewModelImpl_Parcel[] newArray(int size) {
      return new AutoValue_TakeoverViewModelImpl_Parcel[size];
    }
  };

  AutoValue_TakeoverViewModelImpl_Parcel(
      UserAnnouncement announcement) {
    super(announcement);
  }

  @Override
  public void writeToParcel(android.os.Parcel dest, int flags) {
    // This is the only value written, and it must match the single read in CREATOR.
    dest.writeParcelable(announcement(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
