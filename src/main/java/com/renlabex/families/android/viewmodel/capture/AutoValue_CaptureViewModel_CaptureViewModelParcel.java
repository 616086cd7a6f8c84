/*
 * Flattens the full capture state into a Parcel and rebuilds it, field by field, in one fixed
 * order. Strings use writeString, and the date and recipients go through Java serialization. The
 * children go through writeList, and the meta map goes through a shared RawMapTypeAdapter. The
 * optional existing moment is preceded by a presence marker, so the reader knows whether a
 * serialized object follows.
 */
package com.renlabex.families.android.viewmodel.capture;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlabex.families.android.model.Child;
import com.renlabex.families.android.model.Moment;
import com.renlabex.families.android.model.User;

import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

final class AutoValue_CaptureViewModel_CaptureViewModelParcel extends $AutoValue_CaptureViewModel_CaptureViewModelParcel {
  /**
   * A single static adapter instance serves every read and write of the meta map.
   */
  private static final CaptureViewModel.RawMapTypeAdapter RAW_MAP_TYPE_ADAPTER = new CaptureViewModel.RawMapTypeAdapter();

  public static final Parcelable.Creator<AutoValue_CaptureViewModel_CaptureViewModelParcel> CREATOR =
      new Creator<AutoValue_CaptureViewModel_CaptureViewModelParcel>() {
        @Override public AutoValue_CaptureViewModel_CaptureViewModelParcel createFromParcel(Parcel in) {
          return new AutoValue_CaptureViewModel_CaptureViewModelParcel(
              in.readString(),
              in.readString(),
              in.readInt() == 0 ? (Moment) in.readSerializable() : null,
              in.readString(),
              in.readString(),
              in.readString(),
              (Date) in.readSerializable(),
              in.readInt(),
              in.readInt(),
              in.readString(),
              in.readArrayList(CaptureViewModel.CaptureViewModelParcel.class.getClassLoader()),
              (LinkedHashSet<User>) in.readSerializable(),
              in.readInt() == 1,
              in.readInt() == 1,
              RAW_MAP_TYPE_ADAPTER.fromParcel(in)
          );
        }

        @Override public AutoValue_CaptureViewModel_CaptureViewModelParcel[] newArray(int size) {
          return new AutoValue_CaptureViewModel_CaptureViewModelParcel[size];
        }
      };

  AutoValue_CaptureViewModel_CaptureViewModelParcel(
      String id,
      String mediaId,
      Moment existingMoment,
      String sourceUri,
      String type,
      String mimeType,
      Date date,
      int mediaWidth,
      int mediaHeight,
      String caption,
      List<Child> children,
      LinkedHashSet<User> recipients,
      boolean shareInclusive,
      boolean shareWithRenlabex,
      Map<String, Object> meta) {
    super(id, mediaId, existingMoment, sourceUri, type, mimeType, date, mediaWidth, mediaHeight, caption, children, recipients, shareInclusive, shareWithRenlabex, meta);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id());
    dest.writeString(mediaId());
    // The marker is written before the object, so the reader can decide whether to call
    // readSerializable.
    if (existingMoment() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(existingMoment());
    }
    dest.writeString(sourceUri());
    dest.writeString(type());
    dest.writeString(mimeType());
    dest.writeSerializable(date());
    dest.writeInt(mediaWidth());
    dest.writeInt(mediaHeight());
    dest.writeString(caption());
    // writeList writes each element through writeValue, so every Child must be a type that Parcel
    // can write.
    dest.writeList(children());
    dest.writeSerializable(recipients());
    dest.writeInt(shareInclusive() ? 1 : 0);
    dest.writeInt(shareWithRenlabex() ? 1 : 0);
    // The meta map must stay the final value written, to match its position in createFromParcel.
    RAW_MAP_TYPE_ADAPTER.toParcel(meta(), dest);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
