/*
 * Writes and restores photo-picker state, an image Uri plus two request codes, through an Android
 * Parcel. The writer and the creator must keep the same order: Uri, then the select code, then the
 * crop code.
 */
package com.renlabex.families.android.viewmodel.profile;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_AddPhotoViewModel_AddPhotoViewModelParcel extends $AutoValue_AddPhotoViewModel_AddPhotoViewModelParcel {

    AutoValue_AddPhotoViewModel_AddPhotoViewModelParcel(
            Uri imageUri,
            int selectRequestCode,
            int cropRequestCode) {
        super(imageUri, selectRequestCode, cropRequestCode);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Uri is written as a Parcelable with no separate null marker. writeParcelable and
        // readParcelable handle a null value themselves.
        dest.writeParcelable(imageUri(), flags);
        dest.writeInt(selectRequestCode());
        dest.writeInt(cropRequestCode());
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<AutoValue_AddPhotoViewModel_AddPhotoViewModelParcel> CREATOR
            = new Parcelable.Creator<AutoValue_AddPhotoViewModel_AddPhotoViewModelParcel>() {
        @Override
        public AutoValue_AddPhotoViewModel_AddPhotoViewModelParcel createFromParcel(Parcel in) {
            // Reads in write order. The Uri is loaded with the class loader of the outer parcel
            // type.
            return new AutoValue_AddPhotoViewModel_AddPhotoViewModelParcel(
                    (Uri) in.readParcelable(AddPhotoViewModel.AddPhotoViewModelParcel.class.getClassLoader()),
                    in.readInt(),
                    in.readInt()
            );
        }

        @Override
        public AutoValue_AddPhotoViewModel_AddPhotoViewModelParcel[] newArray(int size) {
            return new AutoValue_AddPhotoViewModel_AddPhotoViewModelParcel[size];
        }
    };

    public int describeContents() {
        return 0;
    }
}
