/*
 * Parcels a SingleSelectOption's value and title, both nullable strings, and reads them back in
 * the order they were written.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

final class AutoValue_SingleSelectOption extends $AutoValue_SingleSelectOption {

  public static final Creator<AutoValue_SingleSelectOption> CREATOR
      = new Creator<AutoValue_SingleSelectOption>() {
    @Override
    public AutoValue_SingleSelectOption createFromParcel(Parcel in) {
      // Both strings carry a leading int flag: 0 followed by the string, or 1 alone for null. An
      // option with only a title therefore writes 1, 0 and then the title.
      AutoValue_SingleSelectOption _result = new AutoValue_SingleSelectOption(
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null
      );
      return _result;
    }

    @Override
    public AutoValue_SingleSelectOption[] newArray(int size) {
      return new AutoValue_SingleSelectOption[size];
    }
  };

  AutoValue_SingleSelectOption(
      String value,
      String title) {
    super(value, title);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // value is written first. Swapping these two blocks would also require swapping the reads in
    // createFromParcel.
    if (value() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(value());
    }
    if (title() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(title());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
