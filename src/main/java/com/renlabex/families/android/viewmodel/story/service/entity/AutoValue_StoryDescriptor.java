/*
 * Concrete StoryDescriptor that round-trips through an Android Parcel. It writes the id as a
 * string, then a flag int, then the type string only when type is present.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_StoryDescriptor extends $AutoValue_StoryDescriptor {
  public static final Parcelable.Creator<AutoValue_StoryDescriptor> CREATOR
      = new Parcelable.Creator<AutoValue_StoryDescriptor>() {
    @Override
    public AutoValue_StoryDescriptor createFromParcel(Parcel in) {
      // Reads in write order: id, then the flag, then the type only when the flag is 0.
      return new AutoValue_StoryDescriptor(
          in.readString(),
          in.readInt() == 0 ? in.readString() : null
      );
    }
    @Override
    public AutoValue_StoryDescriptor[] newArray(int size) {
      return new AutoValue_StoryDescriptor[size];
    }
  };

  AutoValue_StoryDescriptor(
      String id,
      String type) {
    super(id, type);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id());
    // Flag 1 marks a null type and writes nothing more. Flag 0 is followed by the type, which
    // matches the readInt() == 0 test in createFromParcel.
    if (type() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(type());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
