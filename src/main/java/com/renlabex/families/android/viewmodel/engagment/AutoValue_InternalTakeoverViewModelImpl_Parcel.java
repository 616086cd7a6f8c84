/*
 * Makes InternalTakeoverViewModelImpl.Parcel an Android Parcelable by writing its seven values in
 * a fixed order. CREATOR reads them back in that same order through the parent constructor.
 */
package com.renlabex.families.android.viewmodel.engagment;

import android.net.Uri;
import android.text.TextUtils;

final class AutoValue_InternalTakeoverViewModelImpl_Parcel extends $AutoValue_InternalTakeoverViewModelImpl_Parcel {

  /**
   * The reads must mirror writeToParcel field by field. If one side is reordered without the
   * other, values land in the wrong fields.
   */
  public static final Creator<AutoValue_InternalTakeoverViewModelImpl_Parcel> CREATOR = new Creator<AutoValue_InternalTakeoverViewModelImpl_Parcel>() {
    @Override
    public AutoValue_InternalTakeoverViewModelImpl_Parcel createFromParcel(android.os.Parcel in) {
      // If readString returns null, or the Uri reads back as null, the parent constructor throws a
      // NullPointerException.
      return new AutoValue_InternalTakeoverViewModelImpl_Parcel(
          TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in),
          TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in),
          TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in),
          TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in),
          in.readInt(),
          in.readString(),
          in.<Uri>readParcelable(InternalTakeoverViewModelImpl.Parcel.class.getClassLoader()));
    }

    @Override
    public AutoValue_InternalTakeoverViewModelImpl_Parcel[] newArray(int size) {
      return new AutoValue_InternalTakeoverViewModelImpl_Parcel[size];
    }
  };

  AutoValue_InternalTakeoverViewModelImpl_Parcel(
      CharSequence title,
      CharSequence message,
      CharSequence positiveLabel,
      CharSequence negativeLabel,
      int imageRes,
      String preferencesKey,
      Uri successUri) {
    super(title, message, positiveLabel, negativeLabel, imageRes, preferencesKey, successUri);
  }

  @Override
  public void writeToParcel(android.os.Parcel dest, int flags) {
    // TextUtils.writeToParcel keeps text styling spans, and TextUtils.CHAR_SEQUENCE_CREATOR
    // restores them on read.
    TextUtils.writeToParcel(title(), dest, flags);
    TextUtils.writeToParcel(message(), dest, flags);
    TextUtils.writeToParcel(positiveLabel(), dest, flags);
    TextUtils.writeToParcel(negativeLabel(), dest, flags);
    dest.writeInt(imageRes());
    dest.writeString(preferencesKey());
    dest.writeParcelable(successUri(), flags);
  }

  @Override
  public int describeContents() {
    // Returns 0 because no file descriptors are written.
    return 0;
  }

}
