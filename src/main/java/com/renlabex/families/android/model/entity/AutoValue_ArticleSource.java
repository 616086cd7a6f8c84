/*
 * Makes ArticleSource parcelable by writing its five fields in a fixed order and reading them back
 * in the same order through CREATOR. id is written directly; seriesId, imageUrl, title and date
 * each get a marker int first.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

import java.util.Date;

final class AutoValue_ArticleSource extends $AutoValue_ArticleSource {

  public static final Creator<AutoValue_ArticleSource> CREATOR
      = new Creator<AutoValue_ArticleSource>() {
    @Override
    public AutoValue_ArticleSource createFromParcel(Parcel in) {
      // The reads must match writeToParcel in both order and kind: a plain string, then three
      // marked strings, then a marked Serializable.
      AutoValue_ArticleSource _result = new AutoValue_ArticleSource(
          in.readString(),
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (java.util.Date) in.readSerializable() : null
      );
      return _result;
    }

    @Override
    public AutoValue_ArticleSource[] newArray(int size) {
      return new AutoValue_ArticleSource[size];
    }
  };

  AutoValue_ArticleSource(
      String id,
      String seriesId,
      String imageUrl,
      String title,
      Date date) {
    super(id, seriesId, imageUrl, title, date);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // id has no presence marker, so it is read back with a single readString.
    dest.writeString(id());
    // A marker of 1 means null and nothing follows; a marker of 0 is followed by the value.
    if (seriesId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(seriesId());
    }
    if (imageUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(imageUrl());
    }
    if (title() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(title());
    }
    if (date() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      // The Date is written through Java serialization.
      dest.writeSerializable(date());
    }
  }

  @Override
  public int describeContents() {
    // 0 means the parcel carries no file descriptors.
    return 0;
  }
}
