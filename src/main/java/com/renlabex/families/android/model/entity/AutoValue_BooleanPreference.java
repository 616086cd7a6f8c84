/*
 * Makes BooleanPreference parcelable. writeToParcel stores title and then value as 1 or 0, and
 * CREATOR reads them back in that same order, so the two sides must change together.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_BooleanPreference extends $AutoValue_BooleanPreference {
  public static final Parcelable.Creator<AutoValue_BooleanPreference> CREATOR = new Parcelable.Creator<AutoValue_BooleanPreference>() {
    @Override
    public AutoValue_BooleanPreference createFromParcel(Parcel in) {
      return new AutoValue_BooleanPreference(
          in.readString(),
          in.readInt() == 1);
    }

    @Override
    public AutoValue_BooleanPreference[] newArray(int size) {
      return new AutoValue_BooleanPreference[size];
    }
  };

  AutoValue_BooleanPreference(
      String title,
      Boolean value) {
    super(title, value);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(title());
    // Unlike the optional fields of AutoValue_Child, value has no null flag; it is unboxed
    // straight to 1 for true or 0 for false.
    dest.writeInt(value() ? 1 : 0);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
