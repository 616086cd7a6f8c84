/*
 * Parcels a media record of nineteen fields. id is written bare and permissions as a nested
 * Parcelable. Every other field is preceded by an int flag (0 present, 1 null) and followed by its
 * value only when present. Strings use writeString, the two Integer dimensions writeInt, createdAt
 * Java serialization, and the Boolean isResolved an int 1 or 0. createFromParcel must consume
 * these in exactly the order writeToParcel writes them.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

import java.util.Date;

final class AutoValue_Media extends $AutoValue_Media {

  public static final Creator<AutoValue_Media> CREATOR
      = new Creator<AutoValue_Media>() {
    @Override
    public AutoValue_Media createFromParcel(Parcel in) {
      // Each argument consumes one flag and at most one value, evaluated left to right. The two
      // Integer fields box readInt() when the flag is 0. isResolved becomes readInt() == 1 behind
      // its own flag, so it can be null, true or false.
      AutoValue_Media _result = new AutoValue_Media(
          in.readString(),
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readInt()) : null,
          in.readInt() == 0 ? (in.readInt()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (java.util.Date) in.readSerializable() : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readInt() == 1) : null,
          (MediaPermissions) in.readParcelable(Media.class.getClassLoader())
      );
      return _result;
    }

    @Override
    public AutoValue_Media[] newArray(int size) {
      return new AutoValue_Media[size];
    }
  };

  AutoValue_Media(
      String id,
      String userId,
      String type,
      String contentType,
      String fileName,
      String fileSize,
      String status,
      Integer originalWidth,
      Integer originalHeight,
      String originalUrl,
      String resizedUrl,
      String thumbUrl,
      String featureUrl,
      String featureGif,
      String featureColor,
      Date createdAt,
      String token,
      Boolean isResolved,
      MediaPermissions permissions) {
    super(id, userId, type, contentType, fileName, fileSize, status, originalWidth, originalHeight, originalUrl, resizedUrl, thumbUrl, featureUrl, featureGif, featureColor, createdAt, token, isResolved, permissions);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // id is the only field after which no flag is read; createFromParcel takes it with a bare
    // readString().
    dest.writeString(id());
    if (userId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(userId());
    }
    if (type() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(type());
    }
    if (contentType() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(contentType());
    }
    if (fileName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(fileName());
    }
    if (fileSize() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(fileSize());
    }
    if (status() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(status());
    }
    // The null check must come before the write below, because writeInt(originalWidth()) unboxes
    // the Integer. For width 640 the parcel holds 0, 640; for null it holds just 1.
    if (originalWidth() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(originalWidth());
    }
    if (originalHeight() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(originalHeight());
    }
    if (originalUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(originalUrl());
    }
    if (resizedUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(resizedUrl());
    }
    if (thumbUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(thumbUrl());
    }
    if (featureUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(featureUrl());
    }
    if (featureGif() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(featureGif());
    }
    if (featureColor() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(featureColor());
    }
    // createdAt is serialized rather than stored as a long, and readSerializable restores it with
    // a cast to Date.
    if (createdAt() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(createdAt());
    }
    if (token() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(token());
    }
    // The Boolean needs two ints when present: flag 0, then 1 for true or 0 for false. Null writes
    // only the flag 1.
    if (isResolved() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(isResolved() ? 1 : 0);
    }
    // permissions is last and has no flag; readParcelable with Media's class loader reads it back.
    dest.writeParcelable(permissions(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
