/*
 * Parcels three strings. id is written bare. name and description each get an int flag (0 present,
 * 1 null) and then the string when present. createFromParcel reads back in that order.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

final class AutoValue_LearningTag extends $AutoValue_LearningTag {

  public static final Creator<AutoValue_LearningTag> CREATOR
      = new Creator<AutoValue_LearningTag>() {
    @Override
    public AutoValue_LearningTag createFromParcel(Parcel in) {
      // Only the flagged fields can be skipped. id is always taken by the first readString().
      AutoValue_LearningTag _result = new AutoValue_LearningTag(
          in.readString(),
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null
      );
      return _result;
    }

    @Override
    public AutoValue_LearningTag[] newArray(int size) {
      return new AutoValue_LearningTag[size];
    }
  };

  AutoValue_LearningTag(
      String id,
      String name,
      String description) {
    super(id, name, description);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id());
    // With name null and description "d", the parcel holds id, then 1, 0, "d".
    if (name() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(name());
    }
    if (description() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(description());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
