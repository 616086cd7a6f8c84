/*
 * Concrete Parcelable form of the user-lists parcel. It writes the fragment class, the extras
 * Bundle and the title id in a fixed order, and rebuilds an instance by reading them back in the
 * same order.
 */
package com.renlabex.families.android.viewmodel.user;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.renlabex.families.android.fragment.BaseRetainedFragment;

final class AutoValue_UserListsViewModelImpl_Parcel extends $AutoValue_UserListsViewModelImpl_Parcel {

  public static final Parcelable.Creator<AutoValue_UserListsViewModelImpl_Parcel> CREATOR = new Parcelable.Creator<AutoValue_UserListsViewModelImpl_Parcel>() {

    @Override
    @SuppressWarnings("unchecked")
    public AutoValue_UserListsViewModelImpl_Parcel createFromParcel(Parcel in) {
      // Reads must follow writeToParcel's order. The Bundle uses the Parcel class's loader to
      // unmarshal its contents, and a null class here makes the constructor throw.
      return new AutoValue_UserListsViewModelImpl_Parcel((Class) in.readSerializable(), in.readBundle(UserListsViewModelImpl.Parcel.class.getClassLoader()), in.readInt());
    }

    @Override
    public AutoValue_UserListsViewModelImpl_Parcel[] newArray(int size) {
      return new AutoValue_UserListsViewModelImpl_Parcel[size];
    }
  };

  AutoValue_UserListsViewModelImpl_Parcel(
      Class<? extends BaseRetainedFragment> workerFragmentClass,
      Bundle workerFragmentExtra,
      int titleResId) {
    super(workerFragmentClass, workerFragmentExtra, titleResId);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The Class object is written as a Serializable, which createFromParcel casts back without a
    // type check.
    dest.writeSerializable(workerFragmentClass());
    dest.writeBundle(workerFragmentExtra());
    dest.writeInt(titleResId());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
