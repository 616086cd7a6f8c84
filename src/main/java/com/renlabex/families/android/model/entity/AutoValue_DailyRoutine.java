/*
 * Parcels a daily routine record. writeToParcel and CREATOR.createFromParcel handle the same seven
 * fields in one fixed order, so any field change must be made on both sides. centreId and the
 * three dates carry an int flag (0 present, 1 null) before the value. id, child and events are
 * written with no flag.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

import java.util.Date;
import java.util.List;

final class AutoValue_DailyRoutine extends $AutoValue_DailyRoutine {

  public static final Creator<AutoValue_DailyRoutine> CREATOR
      = new Creator<AutoValue_DailyRoutine>() {
    @Override
    public AutoValue_DailyRoutine createFromParcel(Parcel in) {
      // The unchecked cast is needed because readArrayList returns a raw list, and its elements
      // are not checked against DailyRoutineEvent. DailyRoutine's class loader is passed so nested
      // Parcelable types such as Child can be found when read back.
      @SuppressWarnings("unchecked")
      AutoValue_DailyRoutine _result = new AutoValue_DailyRoutine(
          in.readString(),
          in.readInt() == 0 ? (in.readString()) : null,
          (Child) in.readParcelable(DailyRoutine.class.getClassLoader()),
          in.readInt() == 0 ? (java.util.Date) in.readSerializable() : null,
          in.readInt() == 0 ? (java.util.Date) in.readSerializable() : null,
          in.readInt() == 0 ? (java.util.Date) in.readSerializable() : null,
          (List<DailyRoutineEvent>) in.readArrayList(DailyRoutine.class.getClassLoader())
      );
      return _result;
    }

    @Override
    public AutoValue_DailyRoutine[] newArray(int size) {
      return new AutoValue_DailyRoutine[size];
    }
  };

  AutoValue_DailyRoutine(
      String id,
      String centreId,
      Child child,
      Date date,
      Date createdAt,
      Date updatedAt,
      List<DailyRoutineEvent> events) {
    super(id, centreId, child, date, createdAt, updatedAt, events);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // id has no presence flag, so the reader takes it with a bare readString() as its first value.
    dest.writeString(id());
    if (centreId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(centreId());
    }
    // child goes through writeParcelable with the caller's flags and has no separate flag here.
    // readParcelable reads it back in the same position.
    dest.writeParcelable(child(), flags);
    if (date() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      // Dates are stored through Java serialization, and readSerializable plus a cast to Date
      // restores them.
      dest.writeSerializable(date());
    }
    if (createdAt() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(createdAt());
    }
    if (updatedAt() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(updatedAt());
    }
    // events is written as a generic list, so each element must be a value type writeList accepts
    // for readArrayList to rebuild it.
    dest.writeList(events());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
