/*
 * Value holder for the list of capture media in the layouts view model's parcel type. The
 * constructor rejects a null list. Equality and hashing depend only on that list, so two parcels
 * holding equal lists compare equal and hash alike.
 */
package com.renlabex.families.android.viewmodel.capture.layouts;

import com.renlabex.families.android.model.capture.CaptureMedia;

import java.util.List;

 abstract class $AutoValue_CaptureLayoutsViewModelImpl_Parcel extends CaptureLayoutsViewModelImpl.Parcel {

  private final List<CaptureMedia> captureMedia;

  $AutoValue_CaptureLayoutsViewModelImpl_Parcel(
      List<CaptureMedia> captureMedia) {
    // The null check here lets captureMedia(), equals and hashCode use the field without checking
    // it again.
    if (captureMedia == null) {
      throw new NullPointerException("Null captureMedia");
    }
    this.captureMedia = captureMedia;
  }

  @Override
  List<CaptureMedia> captureMedia() {
    return captureMedia;
  }

  @Override
  public String toString() {
    return "Parcel{"
        + "captureMedia=" + captureMedia
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any Parcel subtype through its accessor, not only against this class.
    if (o instanceof CaptureLayoutsViewModelImpl.Parcel) {
      CaptureLayoutsViewModelImpl.Parcel that = (CaptureLayoutsViewModelImpl.Parcel) o;
      return (this.captureMedia.equals(that.captureMedia()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Starts at 1 and multiplies by 1000003, then XORs in the list hash. With one field the result
    // is simply 1000003 ^ captureMedia.hashCode().
    h *= 1000003;
    h ^= captureMedia.hashCode();
    return h;
  }

}
