/*
 * Parcels a notification of fourteen fields. id comes first with no flag and profileMedium as a
 * nested Media parcelable. title, message, the three dates and type each carry an int flag (0
 * present, 1 null). Six nested parcelables close the record. createFromParcel reads every entry in
 * the same order, using Notification's class loader for each nested value.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

import java.util.Date;

final class AutoValue_Notification extends $AutoValue_Notification {

  public static final Creator<AutoValue_Notification> CREATOR
      = new Creator<AutoValue_Notification>() {
    @Override
    public AutoValue_Notification createFromParcel(Parcel in) {
      // The six trailing readParcelable calls are cast, in order, to the story, moment, community
      // post, conversation, planning cycle and note notification types. Moving one write in
      // writeToParcel without moving its read here would hand a value to the wrong parameter or
      // fail the cast.
      AutoValue_Notification _result = new AutoValue_Notification(
          in.readString(),
          (Media) in.readParcelable(Notification.class.getClassLoader()),
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (java.util.Date) in.readSerializable() : null,
          in.readInt() == 0 ? (java.util.Date) in.readSerializable() : null,
          in.readInt() == 0 ? (java.util.Date) in.readSerializable() : null,
          in.readInt() == 0 ? (in.readString()) : null,
          (StoryNotification) in.readParcelable(Notification.class.getClassLoader()),
          (MomentNotification) in.readParcelable(Notification.class.getClassLoader()),
          (CommunityPostNotification) in.readParcelable(Notification.class.getClassLoader()),
          (ConversationNotification) in.readParcelable(Notification.class.getClassLoader()),
          (PlanningCycleNotification) in.readParcelable(Notification.class.getClassLoader()),
          (NoteNotification) in.readParcelable(Notification.class.getClassLoader())
      );
      return _result;
    }

    @Override
    public AutoValue_Notification[] newArray(int size) {
      return new AutoValue_Notification[size];
    }
  };

  AutoValue_Notification(
      String id,
      Media profileMedium,
      String title,
      String message,
      Date createdAt,
      Date updatedAt,
      Date viewedAt,
      String type,
      StoryNotification story,
      MomentNotification moment,
      CommunityPostNotification communityPost,
      ConversationNotification conversation,
      PlanningCycleNotification planningCycle,
      NoteNotification note) {
    super(id, profileMedium, title, message, createdAt, updatedAt, viewedAt, type, story, moment, communityPost, conversation, planningCycle, note);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // id is read back by the first bare readString() and has no presence flag.
    dest.writeString(id());
    // profileMedium comes before the flagged strings, matching the second argument read in
    // createFromParcel.
    dest.writeParcelable(profileMedium(), flags);
    if (title() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(title());
    }
    if (message() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(message());
    }
    // Each date is written through Java serialization behind its own flag. For createdAt present
    // and updatedAt and viewedAt null, this stretch is 0, the serialized date, 1, 1.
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
    if (viewedAt() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(viewedAt());
    }
    // type is the last flagged field. Everything after it is a nested parcelable with no flag of
    // its own.
    if (type() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(type());
    }
    // These six writes have no presence flags, so any null handling depends on writeParcelable and
    // readParcelable themselves.
    dest.writeParcelable(story(), flags);
    dest.writeParcelable(moment(), flags);
    dest.writeParcelable(communityPost(), flags);
    dest.writeParcelable(conversation(), flags);
    dest.writeParcelable(planningCycle(), flags);
    dest.writeParcelable(note(), flags);
  }

  /**
   * Returning 0 reports that no file descriptors are among the written contents, nested values
   * included.
   */
  @Override
  public int describeContents() {
    return 0;
  }
}
