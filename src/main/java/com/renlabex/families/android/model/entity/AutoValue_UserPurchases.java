/*
 * Parcels the artwork list of a UserPurchases with writeList and reads it back with readArrayList
 * through UserPurchases' class loader.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

import java.util.List;

final class AutoValue_UserPurchases extends $AutoValue_UserPurchases {

  public static final Creator<AutoValue_UserPurchases> CREATOR
      = new Creator<AutoValue_UserPurchases>() {
    @Override
    public AutoValue_UserPurchases createFromParcel(Parcel in) {
      @SuppressWarnings("unchecked")
      AutoValue_UserPurchases _result = new AutoValue_UserPurchases(
          (List<String>) in.readArrayList(UserPurchases.class.getClassLoader())
      );
      return _result;
    }

    @Override
    public AutoValue_UserPurchases[] newArray(int size) {
      return new AutoValue_UserPurchases[size];
    }
  };

  AutoValue_UserPurchases(
      List<String> artwork) {
    super(artwork);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeList(artwork());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
