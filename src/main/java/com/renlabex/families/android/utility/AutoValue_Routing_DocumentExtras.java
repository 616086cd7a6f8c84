/*
 * Adds Parcel support to the DocumentExtras value class. writeToParcel writes the fields, and
 * CREATOR reads them back in the same order through the superclass constructor, which still
 * rejects a null url.
 */
package com.renlabex.families.android.utility;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Routing_DocumentExtras extends $AutoValue_Routing_DocumentExtras {
  public static final Parcelable.Creator<AutoValue_Routing_DocumentExtras> CREATOR = new Parcelable.Creator<AutoValue_Routing_DocumentExtras>() {
    @Override
    public AutoValue_Routing_DocumentExtras createFromParcel(Parcel in) {
      // Java evaluates arguments left to right, so each flag is read before its string, matching
      // the write order.
      return new AutoValue_Routing_DocumentExtras(
        in.readString(),
        in.readInt() == 0 ? in.readString() : null,
        in.readInt() == 0 ? in.readString() : null
      );
    }

    @Override
    public AutoValue_Routing_DocumentExtras[] newArray(int size) {
      return new AutoValue_Routing_DocumentExtras[size];
    }
  };

  AutoValue_Routing_DocumentExtras(
      final String url,
      final String contentType,
      final String fileName) {
    super(url, contentType, fileName);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(url());
    // Each optional field is written as an int flag: 0 followed by the string, or 1 alone. For
    // example, a null contentType with a present fileName writes url, 1, 0, fileName.
    if (contentType() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(contentType());
    }
    if (fileName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(fileName());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
