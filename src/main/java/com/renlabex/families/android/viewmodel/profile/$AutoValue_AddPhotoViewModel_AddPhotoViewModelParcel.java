/*
 * Immutable holder for the add-photo state: an image URI that may be null and two int request
 * codes. equals matches any AddPhotoViewModelParcel with an equal URI, counting two nulls as
 * equal, and the same two codes. hashCode mixes those three fields by multiplying by 1000003 and
 * XORing each one in turn.
 */
package com.renlabex.families.android.viewmodel.profile;

import android.net.Uri;

abstract class $AutoValue_AddPhotoViewModel_AddPhotoViewModelParcel extends AddPhotoViewModel.AddPhotoViewModelParcel {

  private final Uri imageUri;
  private final int selectRequestCode;
  private final int cropRequestCode;

  $AutoValue_AddPhotoViewModel_AddPhotoViewModelParcel(
      Uri imageUri,
      int selectRequestCode,
      int cropRequestCode) {
    // Nothing is null-checked here, so a null imageUri is stored as is and handled in equals and
    // hashCode.
    this.imageUri = imageUri;
    this.selectRequestCode = selectRequestCode;
    this.cropRequestCode = cropRequestCode;
  }

  @Override
  Uri imageUri() {
    return imageUri;
  }

  @Override
  int selectRequestCode() {
    return selectRequestCode;
  }

  @Override
  int cropRequestCode() {
    return cropRequestCode;
  }

  @Override
  public String toString() {
    return "AddPhotoViewModelParcel{"
        + "imageUri=" + imageUri + ", "
        + "selectRequestCode=" + selectRequestCode + ", "
        + "cropRequestCode=" + cropRequestCode
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AddPhotoViewModel.AddPhotoViewModelParcel) {
      AddPhotoViewModel.AddPhotoViewModelParcel that = (AddPhotoViewModel.AddPhotoViewModelParcel) o;
      return ((this.imageUri == null) ? (that.imageUri() == null) : this.imageUri.equals(that.imageUri()))
           && this.selectRequestCode == that.selectRequestCode()
           && this.cropRequestCode == that.cropRequestCode();
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (imageUri == null) ? 0 : imageUri.hashCode();
    h$ *= 1000003;
    // The int codes are XORed in directly as their own hash.
    h$ ^= selectRequestCode;
    h$ *= 1000003;
    h$ ^= cropRequestCode;
    return h$;
  }
}
