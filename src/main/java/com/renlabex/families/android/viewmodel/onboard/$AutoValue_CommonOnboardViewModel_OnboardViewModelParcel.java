/*
 * Value-type base for the onboarding parcel, holding the list of per-child parcels. A null list is
 * rejected at construction, and equality, hash code and string form come from that list alone. The
 * Parcelable subclass adds reading and writing on top.
 */
package com.renlabex.families.android.viewmodel.onboard;

import com.renlabex.families.android.viewmodel.profile.AddChildViewModel;

import java.util.List;

abstract class $AutoValue_CommonOnboardViewModel_OnboardViewModelParcel extends CommonOnboardViewModel.OnboardViewModelParcel {

  private final List<AddChildViewModel.AddChildViewModelParcel> addChildren;

  $AutoValue_CommonOnboardViewModel_OnboardViewModelParcel(
      List<AddChildViewModel.AddChildViewModelParcel> addChildren) {
    if (addChildren == null) {
      throw new NullPointerException("Null addChildren");
    }
    this.addChildren = addChildren;
  }

  @Override
  List<AddChildViewModel.AddChildViewModelParcel> addChildren() {
    return addChildren;
  }

  @Override
  public String toString() {
    return "OnboardViewModelParcel{"
        + "addChildren=" + addChildren
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the addChildren() accessor, so any OnboardViewModelParcel with an equal
    // list counts as equal.
    if (o instanceof CommonOnboardViewModel.OnboardViewModelParcel) {
      CommonOnboardViewModel.OnboardViewModelParcel that = (CommonOnboardViewModel.OnboardViewModelParcel) o;
      return (this.addChildren.equals(that.addChildren()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the list hash into a fixed multiplied seed, so equal lists give equal hashes.
    int h = 1;
    h *= 1000003;
    h ^= this.addChildren.hashCode();
    return h;
  }

}
