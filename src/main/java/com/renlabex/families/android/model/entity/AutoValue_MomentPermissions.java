/*
 * Carries five optional Boolean permissions for a moment across an Android Parcel: edit, delete,
 * reactText, reactMedia and reactSticker. Each is written as a presence flag and then, if present,
 * an int that is 1 for true and 0 for false. CREATOR reads them back in the same order.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

final class AutoValue_MomentPermissions extends $AutoValue_MomentPermissions {

  public static final Creator<AutoValue_MomentPermissions> CREATOR
      = new Creator<AutoValue_MomentPermissions>() {
    @Override
    public AutoValue_MomentPermissions createFromParcel(Parcel in) {
      // The arguments are read left to right in the order writeToParcel wrote them. Example:
      // edit=false with the other four null is written as 0,0,1,1,1,1. The reader takes 0,0 as
      // edit=false, then each 1 as null.
      return new AutoValue_MomentPermissions(
          in.readInt() == 0 ? (in.readInt() == 1) : null,
          in.readInt() == 0 ? (in.readInt() == 1) : null,
          in.readInt() == 0 ? (in.readInt() == 1) : null,
          in.readInt() == 0 ? (in.readInt() == 1) : null,
          in.readInt() == 0 ? (in.readInt() == 1) : null
      );
    }

    @Override
    public AutoValue_MomentPermissions[] newArray(int size) {
      return new AutoValue_MomentPermissions[size];
    }
  };

  AutoValue_MomentPermissions(
      Boolean edit,
      Boolean delete,
      Boolean reactText,
      Boolean reactMedia,
      Boolean reactSticker) {
    super(edit, delete, reactText, reactMedia, reactSticker);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // A null permission takes one int and a set one takes two, so the stream length depends on how
    // many values are null. Both sides must therefore stay in step field by field.
    if (edit() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(edit() ? 1 : 0);
    }
    if (delete() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(delete() ? 1 : 0);
    }
    if (reactText() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(reactText() ? 1 : 0);
    }
    if (reactMedia() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(reactMedia() ? 1 : 0);
    }
    if (reactSticker() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(reactSticker() ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
