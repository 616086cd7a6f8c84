/*
 * Makes the parcel value Parcelable, so the selection state can be written to an android.os.Parcel
 * and rebuilt from one. writeToParcel writes the five fields in a fixed order, and CREATOR reads
 * them back in that same order through the constructor, which again rejects null lists.
 */
package com.renlabex.families.android.viewmodel.capture.select;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlabex.families.android.model.capture.CaptureMedia;

import java.util.List;

final class AutoValue_CaptureSelectEnMasseViewModelImpl_CaptureSelectEnMasseViewModelParcel extends $AutoValue_CaptureSelectEnMasseViewModelImpl_CaptureSelectEnMasseViewModelParcel {

    public static final Parcelable.Creator<AutoValue_CaptureSelectEnMasseViewModelImpl_CaptureSelectEnMasseViewModelParcel> CREATOR
            = new Parcelable.Creator<AutoValue_CaptureSelectEnMasseViewModelImpl_CaptureSelectEnMasseViewModelParcel>() {
        @Override
        public AutoValue_CaptureSelectEnMasseViewModelImpl_CaptureSelectEnMasseViewModelParcel createFromParcel(Parcel in) {
            // Reads must mirror writeToParcel exactly: list, int, list, int, int. Reordering
            // either side shifts every later field. A boolean is read as true only when the stored
            // int is 1. Both lists are read with the parcel class's class loader so their elements
            // can be recreated.
            return new AutoValue_CaptureSelectEnMasseViewModelImpl_CaptureSelectEnMasseViewModelParcel(
                    in.readArrayList(CaptureSelectEnMasseViewModelImpl.CaptureSelectEnMasseViewModelParcel.class.getClassLoader()),
                    in.readInt() == 1,
                    in.readArrayList(CaptureSelectEnMasseViewModelImpl.CaptureSelectEnMasseViewModelParcel.class.getClassLoader()),
                    in.readInt() == 1,
                    in.readInt() == 1);
        }

        @Override
        public AutoValue_CaptureSelectEnMasseViewModelImpl_CaptureSelectEnMasseViewModelParcel[] newArray(int size) {
            return new AutoValue_CaptureSelectEnMasseViewModelImpl_CaptureSelectEnMasseViewModelParcel[size];
        }
    };

    AutoValue_CaptureSelectEnMasseViewModelImpl_CaptureSelectEnMasseViewModelParcel(List<CaptureMedia> selectedMedia, boolean isForResult, List<String> types, boolean singleSelect, boolean allowsLayouts) {
        super(selectedMedia, isForResult, types, singleSelect, allowsLayouts);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each element with Parcel's generic value writing, so every CaptureMedia
        // must be a kind of value Parcel can write, or writing fails. Each boolean is stored as 1
        // or 0.
        dest.writeList(selectedMedia());
        dest.writeInt(this.isForResult() ? 1 : 0);
        dest.writeList(types());
        dest.writeInt(this.singleSelect() ? 1 : 0);
        dest.writeInt(this.allowsLayouts() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // 0 reports that the written data holds no special contents such as file descriptors.
        return 0;
    }
}
