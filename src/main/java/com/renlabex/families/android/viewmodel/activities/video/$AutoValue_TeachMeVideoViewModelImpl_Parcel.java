/*
 * Holds the single Video of the teach-me screen's parcel as an immutable value. The constructor
 * rejects null, and equals, hashCode and toString are based on that video; a concrete subclass
 * adds the Parcelable write and read side.
 */
package com.renlabex.families.android.viewmodel.activities.video;

import com.renlabex.families.android.model.entity.Video;

abstract class $AutoValue_TeachMeVideoViewModelImpl_Parcel extends TeachMeVideoViewModelImpl.Parcel {

  private final Video video;

  $AutoValue_TeachMeVideoViewModelImpl_Parcel(
      Video video) {
    if (video == null) {
      throw new NullPointerException("Null video");
    }
    this.video = video;
  }

  @Override
  Video video() {
    return video;
  }

  @Override
  public String toString() {
    return "Parcel{"
         + "video=" + video
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Parcel implementation with an equal video counts as equal, compared through its video()
    // accessor.
    if (o instanceof TeachMeVideoViewModelImpl.Parcel) {
      TeachMeVideoViewModelImpl.Parcel that = (TeachMeVideoViewModelImpl.Parcel) o;
      return (this.video.equals(that.video()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For a video whose hashCode is 0 this yields 1 * 1000003 ^ 0 = 1000003.
    int h = 1;
    h *= 1000003;
    h ^= this.video.hashCode();
    return h;
  }

}
