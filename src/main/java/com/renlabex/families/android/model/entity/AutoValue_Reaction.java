/*
 * Writes a Reaction's ten fields to an Android Parcel and reads them back in the same order. It
 * mixes several encodings: plain strings, strings and dates behind a flag, nested Parcelables and
 * a list.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

import java.util.Date;
import java.util.List;

final class AutoValue_Reaction extends $AutoValue_Reaction {

  public static final Creator<AutoValue_Reaction> CREATOR
      = new Creator<AutoValue_Reaction>() {
    @Override
    public AutoValue_Reaction createFromParcel(Parcel in) {
      // The order must mirror writeToParcel field for field. momentId, createdAt, updatedAt, type
      // and text each sit behind an int flag, where 0 means present and 1 means null. user,
      // sticker and permissions are Parcelables read with Reaction's class loader, and media is an
      // untyped list cast to List<Media> with no per-element check.
      @SuppressWarnings("unchecked")
      AutoValue_Reaction _result = new AutoValue_Reaction(
          in.readString(),
          in.readInt() == 0 ? (in.readString()) : null,
          (User) in.readParcelable(Reaction.class.getClassLoader()),
          in.readInt() == 0 ? (java.util.Date) in.readSerializable() : null,
          in.readInt() == 0 ? (java.util.Date) in.readSerializable() : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          (List<Media>) in.readArrayList(Reaction.class.getClassLoader()),
          (Sticker) in.readParcelable(Reaction.class.getClassLoader()),
          (ReactionPermissions) in.readParcelable(Reaction.class.getClassLoader())
      );
      return _result;
    }

    @Override
    public AutoValue_Reaction[] newArray(int size) {
      return new AutoValue_Reaction[size];
    }
  };

  AutoValue_Reaction(
      String id,
      String momentId,
      User user,
      Date createdAt,
      Date updatedAt,
      String type,
      String text,
      List<Media> media,
      Sticker sticker,
      ReactionPermissions permissions) {
    super(id, momentId, user, createdAt, updatedAt, type, text, media, sticker, permissions);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id());
    if (momentId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(momentId());
    }
    // The nested Parcelables and the media list are written without a null flag, because Parcel's
    // own Parcelable and list encodings already record null.
    dest.writeParcelable(user(), flags);
    if (createdAt() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      // Dates go through Java serialization rather than a long timestamp, so each one adds a full
      // serialized object to the parcel.
      dest.writeSerializable(createdAt());
    }
    if (updatedAt() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(updatedAt());
    }
    if (type() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(type());
    }
    if (text() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(text());
    }
    dest.writeList(media());
    dest.writeParcelable(sticker(), flags);
    dest.writeParcelable(permissions(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
