/*
 * Moves a TakeoverStyle through an Android Parcel: a list of colour strings plus two nullable URL
 * strings. The list is written with writeList and read with readArrayList. Each string gets a 0 or
 * 1 null marker ahead of it. CREATOR reads in the same order that writeToParcel writes.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

import java.util.List;

final class AutoValue_TakeoverStyle extends $AutoValue_TakeoverStyle {

  public static final Creator<AutoValue_TakeoverStyle> CREATOR
      = new Creator<AutoValue_TakeoverStyle>() {
    @Override
    public AutoValue_TakeoverStyle createFromParcel(Parcel in) {
      @SuppressWarnings("unchecked")
      AutoValue_TakeoverStyle _result = new AutoValue_TakeoverStyle(
          (List<String>) in.readArrayList(TakeoverStyle.class.getClassLoader()),
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null
      );
      return _result;
    }

    @Override
    public AutoValue_TakeoverStyle[] newArray(int size) {
      return new AutoValue_TakeoverStyle[size];
    }
  };

  AutoValue_TakeoverStyle(
      List<String> colors,
      String iconUrl,
      String backgroundSvgUrl) {
    super(colors, iconUrl, backgroundSvgUrl);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeList records the list's size before its elements and marks a null list itself, so no
    // separate marker is written here.
    dest.writeList(colors());
    if (iconUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(iconUrl());
    }
    if (backgroundSvgUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(backgroundSvgUrl());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
