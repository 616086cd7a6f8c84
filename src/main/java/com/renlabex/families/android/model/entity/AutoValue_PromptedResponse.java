/*
 * Carries a PromptedResponse's id, display name and value across an Android Parcel, reading the
 * fields back in the same order that writeToParcel writes them.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

final class AutoValue_PromptedResponse extends $AutoValue_PromptedResponse {

  public static final Creator<AutoValue_PromptedResponse> CREATOR
      = new Creator<AutoValue_PromptedResponse>() {
    @Override
    public AutoValue_PromptedResponse createFromParcel(Parcel in) {
      // Each nullable string comes after an int flag: 0 means a string follows, and 1 means null
      // with nothing following. The reads must match writeToParcel step for step, or every later
      // field is misread.
      AutoValue_PromptedResponse _result = new AutoValue_PromptedResponse(
          in.readString(),
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null
      );
      return _result;
    }

    @Override
    public AutoValue_PromptedResponse[] newArray(int size) {
      return new AutoValue_PromptedResponse[size];
    }
  };

  AutoValue_PromptedResponse(
      String id,
      String displayName,
      String value) {
    super(id, displayName, value);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The id is written bare, with no null flag, unlike the other two fields.
    dest.writeString(id());
    if (displayName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(displayName());
    }
    if (value() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(value());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
