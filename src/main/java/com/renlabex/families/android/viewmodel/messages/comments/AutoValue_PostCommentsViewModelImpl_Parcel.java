/*
 * Adds Android Parcelable support to the value class. writeToParcel writes the fields in a fixed
 * order, and CREATOR reads them back in that same order to rebuild an equal instance.
 */
package com.renlabex.families.android.viewmodel.messages.comments;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_PostCommentsViewModelImpl_Parcel extends $AutoValue_PostCommentsViewModelImpl_Parcel {

  /**
   * Reads must mirror writeToParcel exactly: three strings, then the nullable Boolean as a marker
   * int (followed by a value int only when the marker is 0), then the primitive flag as an int.
   */
  public static final Parcelable.Creator<AutoValue_PostCommentsViewModelImpl_Parcel> CREATOR =
      new Parcelable.Creator<AutoValue_PostCommentsViewModelImpl_Parcel>() {
        @Override
        public AutoValue_PostCommentsViewModelImpl_Parcel createFromParcel(Parcel in) {
          return new AutoValue_PostCommentsViewModelImpl_Parcel(
            in.readString(), 
            in.readString(), 
            in.readString(), 
            in.readInt() == 0 ? (Boolean) (in.readInt() == 1) : null, 
            in.readInt() == 1
          );
        }
        @Override
        public AutoValue_PostCommentsViewModelImpl_Parcel[] newArray(int size) {
          return new AutoValue_PostCommentsViewModelImpl_Parcel[size];
        }
      };

  AutoValue_PostCommentsViewModelImpl_Parcel(
      String channelId,
      String itemId,
      String createResponse,
      Boolean pendingScrollToComments,
      boolean pendingStartCommenting) {
    super(channelId, itemId, createResponse, pendingScrollToComments, pendingStartCommenting);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(channelId());
    dest.writeString(itemId());
    dest.writeString(createResponse());
    // The nullable flag is encoded as null → 1; TRUE → 0,1; FALSE → 0,0. Example: for TRUE the
    // reader sees marker 0, reads 1 next, and gets true.
    if (pendingScrollToComments() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(pendingScrollToComments() ? 1 : 0);
    }
    dest.writeInt(pendingStartCommenting() ? 1 : 0);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
