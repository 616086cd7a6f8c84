/*
 * Pairs a moment with a tint colour as a value object. The constructor refuses a null moment, and
 * equals, hashCode and toString all read both fields. The accessors are package-private, so only
 * this package reads the pair back.
 */
package com.renlabex.families.android.viewmodel.moment;

import com.renlabex.families.android.model.Moment;

/**
 * Immutable value of the saved moment and tint colour. Equality and hashing cover both fields.
 */
abstract class $AutoValue_MomentViewModel_Parcel extends MomentViewModel.Parcel {
  private final Moment moment;

  private final int tintColor;

  $AutoValue_MomentViewModel_Parcel(
      Moment moment,
      int tintColor) {
    if (moment == null) {
      throw new NullPointerException("Null moment");
    }
    this.moment = moment;
    this.tintColor = tintColor;
  }

  @Override
  Moment moment() {
    return moment;
  }

  @Override
  int tintColor() {
    return tintColor;
  }

  @Override
  public String toString() {
    return "Parcel{"
        + "moment=" + moment + ", "
        + "tintColor=" + tintColor
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any MomentViewModel.Parcel is compared through its accessors, and the colour as a plain int,
    // so two parcels with equal moments but different colours are unequal.
    if (o instanceof MomentViewModel.Parcel) {
      MomentViewModel.Parcel that = (MomentViewModel.Parcel) o;
      return this.moment.equals(that.moment())
           && this.tintColor == that.tintColor();
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // Each field is folded in by multiplying the running hash by 1000003 and then XORing the
    // field. The moment's hash is therefore scaled before the colour is mixed in, so the two
    // fields do not simply cancel.
    h$ *= 1000003;
    h$ ^= moment.hashCode();
    h$ *= 1000003;
    h$ ^= tintColor;
    return h$;
  }
}
