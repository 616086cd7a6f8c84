/*
 * Value holder for the parcel's single editMoment. Equality and hashing depend on that moment, so
 * two parcels match when their moments are equal or both null.
 */
package com.renlabex.families.android.viewmodel.capture.share2;

import com.renlabex.families.android.model.entity.Moment;

abstract class $AutoValue_MomentEditorViewModelImpl_Parcel extends MomentEditorViewModelImpl.Parcel {

  private final Moment editMoment;

  $AutoValue_MomentEditorViewModelImpl_Parcel(
      Moment editMoment) {
    this.editMoment = editMoment;
  }

  @Override
  Moment editMoment() {
    return editMoment;
  }

  @Override
  public String toString() {
    return "Parcel{"
        + "editMoment=" + editMoment
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MomentEditorViewModelImpl.Parcel) {
      MomentEditorViewModelImpl.Parcel that = (MomentEditorViewModelImpl.Parcel) o;
      return ((this.editMoment == null) ? (that.editMoment() == null) : this.editMoment.equals(that.editMoment()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // With a null moment the result is 1 * 1000003 XOR 0 = 1000003; otherwise the moment's hash is
    // XORed into 1000003.
    h *= 1000003;
    h ^= (editMoment == null) ? 0 : this.editMoment.hashCode();
    return h;
  }

}
