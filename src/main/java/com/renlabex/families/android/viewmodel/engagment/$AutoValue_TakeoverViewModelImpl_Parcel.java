/*
 * Holds the single non-null UserAnnouncement of a TakeoverViewModelImpl.Parcel and bases toString,
 * equals and hashCode on it.
 */
package com.renlabex.families.android.viewmodel.engagment;

import com.renlabex.families.android.model.entity.UserAnnouncement;

abstract class $AutoValue_TakeoverViewModelImpl_Parcel extends TakeoverViewModelImpl.Parcel {

  private final UserAnnouncement announcement;

  /**
   * A null announcement fails here with a NullPointerException instead of later in equals or
   * hashCode.
   */
  $AutoValue_TakeoverViewModelImpl_Parcel(
      UserAnnouncement announcement) {
    if (announcement == null) {
      throw new NullPointerException("Null announcement");
    }
    this.announcement = announcement;
  }

  @Override
  UserAnnouncement announcement() {
    return announcement;
  }

  @Override
  public String toString() {
    return "Parcel{"
        + "announcement=" + announcement
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TakeoverViewModelImpl.Parcel) {
      TakeoverViewModelImpl.Parcel that = (TakeoverViewModelImpl.Parcel) o;
      return (this.announcement.equals(that.announcement()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The result is always 1000003 XOR the announcement's hash code.
    int h = 1;
    h *= 1000003;
    h ^= announcement.hashCode();
    return h;
  }

}
