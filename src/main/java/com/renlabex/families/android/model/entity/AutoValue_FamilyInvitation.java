/*
 * Parcels a single list of Child values. writeList writes it, and readArrayList reads it back with
 * FamilyInvitation's class loader.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

import java.util.List;

final class AutoValue_FamilyInvitation extends $AutoValue_FamilyInvitation {

  public static final Creator<AutoValue_FamilyInvitation> CREATOR
      = new Creator<AutoValue_FamilyInvitation>() {
    @Override
    public AutoValue_FamilyInvitation createFromParcel(Parcel in) {
      // The cast to List<Child> is unchecked because readArrayList gives a raw list whose element
      // types are not verified here.
      @SuppressWarnings("unchecked")
      AutoValue_FamilyInvitation _result = new AutoValue_FamilyInvitation(
          (List<Child>) in.readArrayList(FamilyInvitation.class.getClassLoader())
      );
      return _result;
    }

    @Override
    public AutoValue_FamilyInvitation[] newArray(int size) {
      return new AutoValue_FamilyInvitation[size];
    }
  };

  AutoValue_FamilyInvitation(
      List<Child> children) {
    super(children);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // children is the only content, so the parcel holds just this list.
    dest.writeList(children());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
