/*
 * Puts a TakeoverAnnouncement through an Android Parcel: a Pattern triggerPath, two nullable
 * strings, a nested TakeoverStyle and a list of TakeoverAction. Only the two strings use the 0/1
 * null marker. The other three fields rely on Parcel's own value, parcelable and list encodings,
 * which record null themselves. CREATOR must read these five values in exactly the order
 * writeToParcel writes them.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

import java.util.List;
import java.util.regex.Pattern;

final class AutoValue_TakeoverAnnouncement extends $AutoValue_TakeoverAnnouncement {

  public static final Creator<AutoValue_TakeoverAnnouncement> CREATOR
      = new Creator<AutoValue_TakeoverAnnouncement>() {
    @Override
    public AutoValue_TakeoverAnnouncement createFromParcel(Parcel in) {
      @SuppressWarnings("unchecked")
      AutoValue_TakeoverAnnouncement _result = new AutoValue_TakeoverAnnouncement(
          (Pattern) in.readValue(TakeoverAnnouncement.class.getClassLoader()),
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          (TakeoverStyle) in.readParcelable(TakeoverAnnouncement.class.getClassLoader()),
          (List<TakeoverAction>) in.readArrayList(TakeoverAnnouncement.class.getClassLoader())
      );
      return _result;
    }

    @Override
    public AutoValue_TakeoverAnnouncement[] newArray(int size) {
      return new AutoValue_TakeoverAnnouncement[size];
    }
  };

  AutoValue_TakeoverAnnouncement(
      Pattern triggerPath,
      String messageHtml,
      String title,
      TakeoverStyle style,
      List<TakeoverAction> actions) {
    super(triggerPath, messageHtml, title, style, actions);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue records the value's kind before its data, which also covers a null triggerPath.
    dest.writeValue(triggerPath());
    if (messageHtml() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(messageHtml());
    }
    if (title() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(title());
    }
    // The nested style is written with its class name so that readParcelable can find its CREATOR
    // when reading.
    dest.writeParcelable(style(), flags);
    dest.writeList(actions());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
