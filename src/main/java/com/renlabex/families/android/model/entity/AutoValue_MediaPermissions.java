/*
 * Carries two optional Boolean permissions, share and save, across an Android Parcel. Each value
 * is written as a presence flag and then, if present, an int that is 1 for true and 0 for false.
 * CREATOR reads them back in the same order.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

final class AutoValue_MediaPermissions extends $AutoValue_MediaPermissions {

  public static final Creator<AutoValue_MediaPermissions> CREATOR
      = new Creator<AutoValue_MediaPermissions>() {
    @Override
    public AutoValue_MediaPermissions createFromParcel(Parcel in) {
      // Example: share=true and save=null are written as 0,1 then 1. The first read sees 0 and
      // takes 1 as true. The next read sees 1 and gives null without reading any more.
      return new AutoValue_MediaPermissions(
          in.readInt() == 0 ? (in.readInt() == 1) : null,
          in.readInt() == 0 ? (in.readInt() == 1) : null
      );
    }

    @Override
    public AutoValue_MediaPermissions[] newArray(int size) {
      return new AutoValue_MediaPermissions[size];
    }
  };

  AutoValue_MediaPermissions(
      Boolean share,
      Boolean save) {
    super(share, save);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (share() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(share() ? 1 : 0);
    }
    if (save() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(save() ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
