/*
 * Parcels one routine event of eight fields. id goes first with no flag. Title, description and
 * detailColour are each an int flag (0 present, 1 null) plus a string. detailMedium is a nested
 * Parcelable. The three dates are serialized, each behind its own flag. createFromParcel must
 * consume these in exactly the order writeToParcel emits them.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

import java.util.Date;

final class AutoValue_DailyRoutineEvent extends $AutoValue_DailyRoutineEvent {

  public static final Creator<AutoValue_DailyRoutineEvent> CREATOR
      = new Creator<AutoValue_DailyRoutineEvent>() {
    @Override
    public AutoValue_DailyRoutineEvent createFromParcel(Parcel in) {
      // The reading order mirrors writeToParcel: id, three flagged strings, the Media parcelable,
      // then three flagged dates. A mismatch here shifts every field that follows.
      AutoValue_DailyRoutineEvent _result = new AutoValue_DailyRoutineEvent(
          in.readString(),
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          (Media) in.readParcelable(DailyRoutineEvent.class.getClassLoader()),
          in.readInt() == 0 ? (java.util.Date) in.readSerializable() : null,
          in.readInt() == 0 ? (java.util.Date) in.readSerializable() : null,
          in.readInt() == 0 ? (java.util.Date) in.readSerializable() : null
      );
      return _result;
    }

    @Override
    public AutoValue_DailyRoutineEvent[] newArray(int size) {
      return new AutoValue_DailyRoutineEvent[size];
    }
  };

  AutoValue_DailyRoutineEvent(
      String id,
      String title,
      String description,
      String detailColour,
      Media detailMedium,
      Date occurredAt,
      Date createdAt,
      Date updatedAt) {
    super(id, title, description, detailColour, detailMedium, occurredAt, createdAt, updatedAt);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // id is written bare, and the first readString() in createFromParcel picks it up.
    dest.writeString(id());
    if (title() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(title());
    }
    if (description() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(description());
    }
    if (detailColour() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(detailColour());
    }
    // detailMedium sits between the strings and the dates and has no flag of its own. It is read
    // back with readParcelable using DailyRoutineEvent's class loader.
    dest.writeParcelable(detailMedium(), flags);
    if (occurredAt() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      // For occurredAt present and both other dates null, this tail of the parcel is 0, the
      // serialized date, 1, 1.
      dest.writeSerializable(occurredAt());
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
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
