/*
 * Concrete StoryCommentDescriptor that can travel in an Android Parcel by writing and reading its
 * single id as one string.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_StoryCommentDescriptor extends $AutoValue_StoryCommentDescriptor {
  public static final Parcelable.Creator<AutoValue_StoryCommentDescriptor> CREATOR
      = new Parcelable.Creator<AutoValue_StoryCommentDescriptor>() {
    @Override
    public AutoValue_StoryCommentDescriptor createFromParcel(Parcel in) {
      // Reads exactly the one string that writeToParcel writes, so the two methods must change
      // together.
      return new AutoValue_StoryCommentDescriptor(
          in.readString()
      );
    }
    @Override
    public AutoValue_StoryCommentDescriptor[] newArray(int size) {
      return new AutoValue_StoryCommentDescriptor[size];
    }
  };

  AutoValue_StoryCommentDescriptor(
      String id) {
    super(id);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Only the id is written; readString can restore a null id here as well.
    dest.writeString(id());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
