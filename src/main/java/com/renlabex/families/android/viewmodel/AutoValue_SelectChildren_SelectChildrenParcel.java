/*
 * Parcel support for the two child lists, written one after the other with writeList and read back
 * in the same order by CREATOR.
 */
package com.renlabex.families.android.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlabex.families.android.model.children.SelectChildrenChild;

import java.util.List;

final class AutoValue_SelectChildren_SelectChildrenParcel extends $AutoValue_SelectChildren_SelectChildrenParcel {

  public static final Parcelable.Creator<AutoValue_SelectChildren_SelectChildrenParcel> CREATOR = new Parcelable.Creator<AutoValue_SelectChildren_SelectChildrenParcel>() {

    @SuppressWarnings("unchecked")
    public AutoValue_SelectChildren_SelectChildrenParcel createFromParcel(Parcel in) {
      return new AutoValue_SelectChildren_SelectChildrenParcel(
        in.readArrayList(SelectChildren.SelectChildrenParcel.class.getClassLoader()),
        in.readArrayList(SelectChildren.SelectChildrenParcel.class.getClassLoader())
      );
    }

    public AutoValue_SelectChildren_SelectChildrenParcel[] newArray(int size) {
      return new AutoValue_SelectChildren_SelectChildrenParcel[size];
    }

  };

  AutoValue_SelectChildren_SelectChildrenParcel(
      List<SelectChildrenChild> fromChildren,
      List<SelectChildrenChild> selectedChildren) {
    super(fromChildren, selectedChildren);
  }

  public void writeToParcel(Parcel dest, int flags) {
    // The first list written is read back as fromChildren, so this order must match
    // createFromParcel.
    dest.writeList(fromChildren());
    dest.writeList(selectedChildren());
  }

  public int describeContents() {
    return 0;
  }

}
