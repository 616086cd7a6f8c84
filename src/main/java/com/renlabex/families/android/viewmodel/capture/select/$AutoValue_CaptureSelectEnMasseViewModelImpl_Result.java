/*
 * Wraps one non-null list of CaptureMedia as an immutable value whose equals, hashCode and
 * toString depend only on that list. The Parcelable subclass adds serialization.
 */
package com.renlabex.families.android.viewmodel.capture.select;

import com.renlabex.families.android.model.capture.CaptureMedia;

import java.util.List;

abstract class $AutoValue_CaptureSelectEnMasseViewModelImpl_Result extends CaptureSelectEnMasseViewModelImpl.Result {

  private final List<CaptureMedia> captureMedia;

  $AutoValue_CaptureSelectEnMasseViewModelImpl_Result(
      List<CaptureMedia> captureMedia) {
    if (captureMedia == null) {
      throw new NullPointerException("Null captureMedia");
    }
    this.captureMedia = captureMedia;
  }

  @Override
  public List<CaptureMedia> captureMedia() {
    return captureMedia;
  }

  @Override
  public String toString() {
    return "Result{"
         + "captureMedia=" + captureMedia
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CaptureSelectEnMasseViewModelImpl.Result) {
      CaptureSelectEnMasseViewModelImpl.Result that = (CaptureSelectEnMasseViewModelImpl.Result) o;
      return (this.captureMedia.equals(that.captureMedia()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The result is (1 * 1000003) ^ captureMedia.hashCode(). For an empty list, whose hash is 1
    // under the List contract, that gives 1000003 ^ 1 = 1000002.
    int h = 1;
    h *= 1000003;
    h ^= captureMedia.hashCode();
    return h;
  }

}
