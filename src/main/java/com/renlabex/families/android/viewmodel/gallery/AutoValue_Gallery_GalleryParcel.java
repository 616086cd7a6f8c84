/*
 * Makes the gallery parcel Parcelable: writeToParcel writes the media list, the current media,
 * then the chrome state, and CREATOR reads them back in that same order into a new instance.
 */
package com.renlabex.families.android.viewmodel.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlabex.families.android.model.entity.Media;

import java.util.List;

final class AutoValue_Gallery_GalleryParcel extends $AutoValue_Gallery_GalleryParcel {
  public static final Parcelable.Creator<AutoValue_Gallery_GalleryParcel> CREATOR =
    new Parcelable.Creator<AutoValue_Gallery_GalleryParcel>() {
      @Override
      public AutoValue_Gallery_GalleryParcel createFromParcel(Parcel in) {
        // Reads must follow the write order exactly; the GalleryParcel class loader lets Android
        // find the Media classes stored in the list and the parcel.
        return new AutoValue_Gallery_GalleryParcel(
          in.readArrayList(Gallery.GalleryParcel.class.getClassLoader()),
          (Media) in.readParcelable(Gallery.GalleryParcel.class.getClassLoader()),
          in.readInt()
        );
      }
      @Override
      public AutoValue_Gallery_GalleryParcel[] newArray(int size) {
        return new AutoValue_Gallery_GalleryParcel[size];
      }
    };

  AutoValue_Gallery_GalleryParcel(
      List<Media> sources,
      Media currentMedia,
      int chromeState) {
    super(sources, currentMedia, chromeState);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeList(sources());
    dest.writeParcelable(currentMedia(), flags);
    dest.writeInt(chromeState());
  }

  @Override
  public int describeContents() {
    // 0 means the contents carry no file descriptors.
    return 0;
  }
}
