/*
 * Holds the five values of a CaptureSelectEnMasseViewModelParcel as immutable fields and gives
 * them value semantics. The constructor rejects null lists, the accessors return the stored
 * references, and equals, hashCode and toString are all built from the same five fields. The
 * concrete subclass in this package adds Parcel reading and writing on top of this class.
 */
package com.renlabex.families.android.viewmodel.capture.select;

import com.renlabex.families.android.model.capture.CaptureMedia;

import java.util.List;

abstract class $AutoValue_CaptureSelectEnMasseViewModelImpl_CaptureSelectEnMasseViewModelParcel extends CaptureSelectEnMasseViewModelImpl.CaptureSelectEnMasseViewModelParcel {

  private final List<CaptureMedia> selectedMedia;
  private final boolean isForResult;
  private final List<String> types;
  private final boolean singleSelect;
  private final boolean allowsLayouts;

  $AutoValue_CaptureSelectEnMasseViewModelImpl_CaptureSelectEnMasseViewModelParcel(
      List<CaptureMedia> selectedMedia,
      boolean isForResult,
      List<String> types,
      boolean singleSelect,
      boolean allowsLayouts) {
    // Only the two lists are null-checked, since the booleans cannot be null. A null list fails
    // here with the field name in the message, so equals and hashCode can later call methods on
    // the lists without checks.
    if (selectedMedia == null) {
      throw new NullPointerException("Null selectedMedia");
    }
    this.selectedMedia = selectedMedia;
    this.isForResult = isForResult;
    if (types == null) {
      throw new NullPointerException("Null types");
    }
    this.types = types;
    this.singleSelect = singleSelect;
    this.allowsLayouts = allowsLayouts;
  }

  @Override
  List<CaptureMedia> selectedMedia() {
    // Returns the same list object passed to the constructor. Changes its owner makes to that list
    // show through here and also affect equals and hashCode.
    return selectedMedia;
  }

  @Override
  boolean isForResult() {
    return isForResult;
  }

  @Override
  List<String> types() {
    return types;
  }

  @Override
  boolean singleSelect() {
    return singleSelect;
  }

  @Override
  boolean allowsLayouts() {
    return allowsLayouts;
  }

  @Override
  public String toString() {
    return "CaptureSelectEnMasseViewModelParcel{"
         + "selectedMedia=" + selectedMedia + ", "
         + "isForResult=" + isForResult + ", "
         + "types=" + types + ", "
         + "singleSelect=" + singleSelect + ", "
         + "allowsLayouts=" + allowsLayouts
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any implementation of the parcel type through its accessors, not only this
    // class. Two instances from different subclasses with equal fields are therefore equal.
    if (o instanceof CaptureSelectEnMasseViewModelImpl.CaptureSelectEnMasseViewModelParcel) {
      CaptureSelectEnMasseViewModelImpl.CaptureSelectEnMasseViewModelParcel that = (CaptureSelectEnMasseViewModelImpl.CaptureSelectEnMasseViewModelParcel) o;
      return (this.selectedMedia.equals(that.selectedMedia()))
           && (this.isForResult == that.isForResult())
           && (this.types.equals(that.types()))
           && (this.singleSelect == that.singleSelect())
           && (this.allowsLayouts == that.allowsLayouts());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes each field in turn: multiply by the prime 1000003, then XOR in the field's hash,
    // letting int overflow wrap. Booleans use 1231 for true and 1237 for false, as
    // Boolean.hashCode does. Field order matters, so swapping the singleSelect and allowsLayouts
    // values usually changes the result.
    int h = 1;
    h *= 1000003;
    h ^= selectedMedia.hashCode();
    h *= 1000003;
    h ^= isForResult ? 1231 : 1237;
    h *= 1000003;
    h ^= types.hashCode();
    h *= 1000003;
    h ^= singleSelect ? 1231 : 1237;
    h *= 1000003;
    h ^= allowsLayouts ? 1231 : 1237;
    return h;
  }

}
