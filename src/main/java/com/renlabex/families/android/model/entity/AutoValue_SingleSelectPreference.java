/*
 * Parcels a SingleSelectPreference made of a nullable title, a nullable value and a list of
 * SingleSelectOption choices.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

import java.util.List;

final class AutoValue_SingleSelectPreference extends $AutoValue_SingleSelectPreference {

  public static final Creator<AutoValue_SingleSelectPreference> CREATOR
      = new Creator<AutoValue_SingleSelectPreference>() {
    @Override
    public AutoValue_SingleSelectPreference createFromParcel(Parcel in) {
      // title and value are strings behind a flag, 0 then the string or 1 for null. options is
      // read with SingleSelectPreference's class loader so each parcelled option can be rebuilt
      // through its CREATOR. The cast to List<SingleSelectOption> is unchecked.
      @SuppressWarnings("unchecked")
      AutoValue_SingleSelectPreference _result = new AutoValue_SingleSelectPreference(
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          (List<SingleSelectOption>) in.readArrayList(SingleSelectPreference.class.getClassLoader())
      );
      return _result;
    }

    @Override
    public AutoValue_SingleSelectPreference[] newArray(int size) {
      return new AutoValue_SingleSelectPreference[size];
    }
  };

  AutoValue_SingleSelectPreference(
      String title,
      String value,
      List<SingleSelectOption> options) {
    super(title, value, options);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (title() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(title());
    }
    if (value() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(value());
    }
    // The list goes last with no flag of its own, matching the final readArrayList call.
    dest.writeList(options());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
