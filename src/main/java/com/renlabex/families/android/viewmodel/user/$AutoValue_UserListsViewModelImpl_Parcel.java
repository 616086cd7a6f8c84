/*
 * Abstract value base for the settings a user-lists view model is created from: a retained worker
 * fragment class, an optional extras Bundle and a title string resource id. It stores the fields,
 * rejects a missing fragment class, and supplies field-wise equals, hashCode and toString. The
 * concrete subclass adds Parcelable writing and reading on top.
 */
package com.renlabex.families.android.viewmodel.user;

import android.os.Bundle;

import com.renlabex.families.android.fragment.BaseRetainedFragment;

abstract class $AutoValue_UserListsViewModelImpl_Parcel extends UserListsViewModelImpl.Parcel {

  private final Class<? extends BaseRetainedFragment> workerFragmentClass;

  /**
   * Optional: null is accepted, and equals and hashCode treat null explicitly.
   */
  private final Bundle workerFragmentExtra;

  private final int titleResId;

  $AutoValue_UserListsViewModelImpl_Parcel(
      Class<? extends BaseRetainedFragment> workerFragmentClass,
      Bundle workerFragmentExtra,
      int titleResId) {
    if (workerFragmentClass == null) {
      throw new NullPointerException("Null workerFragmentClass");
    }
    this.workerFragmentClass = workerFragmentClass;
    this.workerFragmentExtra = workerFragmentExtra;
    this.titleResId = titleResId;
  }

  @Override
  Class<? extends BaseRetainedFragment> workerFragmentClass() {
    return workerFragmentClass;
  }

  @Override
  Bundle workerFragmentExtra() {
    return workerFragmentExtra;
  }

  @Override
  int titleResId() {
    return titleResId;
  }

  @Override
  public String toString() {
    return "Parcel{"
        + "workerFragmentClass=" + workerFragmentClass
        + ", workerFragmentExtra=" + workerFragmentExtra
        + ", titleResId=" + titleResId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UserListsViewModelImpl.Parcel) {
      UserListsViewModelImpl.Parcel that = (UserListsViewModelImpl.Parcel) o;
      // The fragment class is non-null by construction. Bundle does not override equals, so two
      // parcels with separate bundles of the same content are unequal.
      return (this.workerFragmentClass.equals(that.workerFragmentClass()))
           && (this.workerFragmentExtra == null ? that.workerFragmentExtra() == null : this.workerFragmentExtra.equals(that.workerFragmentExtra()))
           && (this.titleResId == that.titleResId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003 and xor scheme over the three fields, with a null Bundle
    // hashed as 0.
    int h = 1;
    h *= 1000003;
    h ^= this.workerFragmentClass.hashCode();
    h *= 1000003;
    h ^= (workerFragmentExtra == null) ? 0 : this.workerFragmentExtra.hashCode();
    h *= 1000003;
    h ^= this.titleResId;
    return h;
  }

}
