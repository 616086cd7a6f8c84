/*
 * Makes the parcel Parcelable by writing its one Moment as a nested Parcelable and reading it back
 * through CREATOR. This lets an editor's moment be written to and restored from an Android Parcel.
 */
package com.renlabex.families.android.viewmodel.capture.share2;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlabex.families.android.model.entity.Moment;

final class AutoValue_MomentEditorViewModelImpl_Parcel extends $AutoValue_MomentEditorViewModelImpl_Parcel {

  public static final Parcelable.Creator<AutoValue_MomentEditorViewModelImpl_Parcel> CREATOR
      = new Parcelable.Creator<AutoValue_MomentEditorViewModelImpl_Parcel>() {

    @SuppressWarnings({"unchecked", "all"})
    @Override
    public AutoValue_MomentEditorViewModelImpl_Parcel createFromParcel(Parcel in) {
      return new AutoValue_MomentEditorViewModelImpl_Parcel(
          (Moment) in.readParcelable(MomentEditorViewModelImpl.Parcel.class.getClassLoader()));
    }

    @Override
    public AutoValue_MomentEditorViewModelImpl_Parcel[] newArray(int size) {
      return new AutoValue_MomentEditorViewModelImpl_Parcel[size];
    }
  };

  AutoValue_MomentEditorViewModelImpl_Parcel(Moment editMoment) {
    super(editMoment);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(editMoment(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
