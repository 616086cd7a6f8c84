/*
 * Parcels a ReactionPermissions that holds two nullable Boolean flags, edit and delete.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

final class AutoValue_ReactionPermissions extends $AutoValue_ReactionPermissions {

  public static final Creator<AutoValue_ReactionPermissions> CREATOR
      = new Creator<AutoValue_ReactionPermissions>() {
    @Override
    public AutoValue_ReactionPermissions createFromParcel(Parcel in) {
      // Each Boolean takes a null flag and then a value int. null is written as 1, false as 0, 0
      // and true as 0, 1. On reading, 0 then 1 gives true, and 0 then any other int gives false.
      AutoValue_ReactionPermissions _result = new AutoValue_ReactionPermissions(
          in.readInt() == 0 ? (in.readInt() == 1) : null,
          in.readInt() == 0 ? (in.readInt() == 1) : null
      );
      return _result;
    }

    @Override
    public AutoValue_ReactionPermissions[] newArray(int size) {
      return new AutoValue_ReactionPermissions[size];
    }
  };

  AutoValue_ReactionPermissions(
      Boolean edit,
      Boolean delete) {
    super(edit, delete);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (edit() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      // The null check above must come first, because unboxing a null Boolean here would throw
      // NullPointerException.
      dest.writeInt(edit() ? 1 : 0);
    }
    if (delete() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(delete() ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
