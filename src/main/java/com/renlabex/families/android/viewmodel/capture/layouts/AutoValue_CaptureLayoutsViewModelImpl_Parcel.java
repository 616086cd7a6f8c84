/*
 * Android Parcelable form of the parcel. writeToParcel writes the media list with writeList, and
 * CREATOR reads it back with readArrayList into a new instance, so a round trip keeps the list's
 * order. The superclass null check also runs when an instance is rebuilt from a parcel.
 */
package com.renlabex.families.android.viewmodel.capture.layouts;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlabex.families.android.model.capture.CaptureMedia;

import java.util.List;

 final class AutoValue_CaptureLayoutsViewModelImpl_Parcel extends $AutoValue_CaptureLayoutsViewModelImpl_Parcel {

  AutoValue_CaptureLayoutsViewModelImpl_Parcel(
      List<CaptureMedia> captureMedia) {
    super(captureMedia);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Each CaptureMedia element must be a type that Parcel.writeList can write, or writing throws
    // a RuntimeException.
    dest.writeList(captureMedia());
  }

  @Override
  public int describeContents() {
    // Zero means the contents hold no file descriptors.
    return 0;
  }

  public static final Parcelable.Creator<AutoValue_CaptureLayoutsViewModelImpl_Parcel> CREATOR
      = new Parcelable.Creator<AutoValue_CaptureLayoutsViewModelImpl_Parcel>() {
          @SuppressWarnings("unchecked")
          @Override
          public AutoValue_CaptureLayoutsViewModelImpl_Parcel createFromParcel(
          Parcel in) {
            // Element classes are resolved with the Parcel class's loader. The cast is unchecked,
            // so element types are not verified here.
            return new AutoValue_CaptureLayoutsViewModelImpl_Parcel(
            (List<CaptureMedia>) in.readArrayList(
            CaptureLayoutsViewModelImpl.Parcel.class.getClassLoader())
          );
          }
          @Override
          public AutoValue_CaptureLayoutsViewModelImpl_Parcel[] newArray(
          int size) {
            return new AutoValue_CaptureLayoutsViewModelImpl_Parcel[size];
          }
          };

}
