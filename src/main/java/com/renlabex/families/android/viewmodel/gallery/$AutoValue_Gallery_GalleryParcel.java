/*
 * Immutable value holding a gallery's saved state: the media list, the current media and the
 * chrome state. The constructor rejects a null list or media with NullPointerException, so each
 * instance has both. equals accepts any GalleryParcel and compares it through its accessors.
 * hashCode folds the three fields together by repeated multiply-by-1000003 and XOR, so equal
 * parcels get equal hashes.
 */
package com.renlabex.families.android.viewmodel.gallery;

import com.renlabex.families.android.model.entity.Media;

import java.util.List;

abstract class $AutoValue_Gallery_GalleryParcel extends Gallery.GalleryParcel {

  private final List<Media> sources;

  private final Media currentMedia;

  private final int chromeState;

  $AutoValue_Gallery_GalleryParcel(
      List<Media> sources,
      Media currentMedia,
      int chromeState) {
    if (sources == null) {
      throw new NullPointerException("Null sources");
    }
    this.sources = sources;
    if (currentMedia == null) {
      throw new NullPointerException("Null currentMedia");
    }
    this.currentMedia = currentMedia;
    this.chromeState = chromeState;
  }

  @Override
  List<Media> sources() {
    return sources;
  }

  @Override
  Media currentMedia() {
    return currentMedia;
  }

  @Override
  int chromeState() {
    return chromeState;
  }

  @Override
  public String toString() {
    return "GalleryParcel{"
         + "sources=" + sources + ", "
         + "currentMedia=" + currentMedia + ", "
         + "chromeState=" + chromeState
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Gallery.GalleryParcel) {
      Gallery.GalleryParcel that = (Gallery.GalleryParcel) o;
      // Lists and media compare with equals, so parcels built from equal but distinct lists are
      // equal.
      return (this.sources.equals(that.sources()))
           && (this.currentMedia.equals(that.currentMedia()))
           && (this.chromeState == that.chromeState());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= sources.hashCode();
    h *= 1000003;
    h ^= currentMedia.hashCode();
    h *= 1000003;
    h ^= chromeState;
    return h;
  }

}
