/*
 * Gives Child a Parcel form. writeToParcel writes the sixteen properties in declaration order, and
 * CREATOR.createFromParcel reads them back in exactly that order. Optional strings and Booleans
 * are preceded by an int flag: 1 for null, or 0 when a value follows. Nested Media and
 * ChildPermissions go through writeParcelable, and the three id lists go through writeList. Any
 * change to the order or flag scheme on one side must be mirrored on the other.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_Child extends $AutoValue_Child {
  public static final Parcelable.Creator<AutoValue_Child> CREATOR = new Parcelable.Creator<AutoValue_Child>() {
    @Override
    public AutoValue_Child createFromParcel(Parcel in) {
      // Java evaluates these arguments left to right, which keeps each read aligned with its
      // matching write. Each "readInt() == 0 ?" consumes the null flag first and reads the value
      // only when the flag is 0.
      return new AutoValue_Child(
          in.readString(),
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.<Media>readParcelable(Child.class.getClassLoader()),
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readInt() == 1 : null,
          in.readInt() == 0 ? in.readInt() == 1 : null,
          in.readInt() == 0 ? in.readInt() == 1 : null,
          in.readArrayList(Child.class.getClassLoader()),
          in.readArrayList(Child.class.getClassLoader()),
          in.readArrayList(Child.class.getClassLoader()),
          in.<ChildPermissions>readParcelable(Child.class.getClassLoader()));
    }

    @Override
    public AutoValue_Child[] newArray(int size) {
      return new AutoValue_Child[size];
    }
  };

  AutoValue_Child(
      String id,
      String renlabexId,
      String imageUrl,
      Media profileMedium,
      String firstName,
      String lastName,
      String displayName,
      String birthday,
      String gender,
      Boolean isAdmin,
      Boolean renlabexChild,
      Boolean consented,
      List<String> familyIds,
      List<String> adminFamilyIds,
      List<String> centreIds,
      ChildPermissions permissions) {
    super(
        id,
        renlabexId,
        imageUrl,
        profileMedium,
        firstName,
        lastName,
        displayName,
        birthday,
        gender,
        isAdmin,
        renlabexChild,
        consented,
        familyIds,
        adminFamilyIds,
        centreIds,
        permissions);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id());
    // Flag 1 means null and nothing more is written; 0 means the string follows. A non-null
    // renlabexId takes two entries (0, then the string), while a null one takes a single 1.
    if (renlabexId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(renlabexId());
    }
    if (imageUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(imageUrl());
    }
    dest.writeParcelable(profileMedium(), flags);
    if (firstName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(firstName());
    }
    if (lastName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(lastName());
    }
    if (displayName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(displayName());
    }
    if (birthday() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(birthday());
    }
    if (gender() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(gender());
    }
    // A Boolean takes up to two ints: the null flag, then 1 or 0. true writes 0,1 and reads back
    // as true; false writes 0,0; null writes a single 1 and reads back as null.
    if (isAdmin() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(isAdmin() ? 1 : 0);
    }
    if (renlabexChild() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(renlabexChild() ? 1 : 0);
    }
    if (consented() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(consented() ? 1 : 0);
    }
    // The lists carry no flag of their own. They are read back with readArrayList using Child's
    // class loader, so the restored lists are ArrayLists.
    dest.writeList(familyIds());
    dest.writeList(adminFamilyIds());
    dest.writeList(centreIds());
    dest.writeParcelable(permissions(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
