/*
 * Makes the Result value Parcelable by writing its single media list to a Parcel and reading it
 * back through CREATOR.
 */
package com.renlabex.families.android.viewmodel.capture.select;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlabex.families.android.model.capture.CaptureMedia;

import java.util.List;

final class AutoValue_CaptureSelectEnMasseViewModelImpl_Result extends $AutoValue_CaptureSelectEnMasseViewModelImpl_Result {

    public static final Parcelable.Creator<AutoValue_CaptureSelectEnMasseViewModelImpl_Result> CREATOR = new Parcelable.Creator<AutoValue_CaptureSelectEnMasseViewModelImpl_Result>() {
        @Override
        public AutoValue_CaptureSelectEnMasseViewModelImpl_Result createFromParcel(Parcel in) {
            // The list is read with the Result class's class loader so the CaptureMedia elements
            // written by writeToParcel can be recreated. The constructor then checks the list
            // again for null.
            return new AutoValue_CaptureSelectEnMasseViewModelImpl_Result(
                    in.readArrayList(CaptureSelectEnMasseViewModelImpl.Result.class.getClassLoader()));
        }

        @Override
        public AutoValue_CaptureSelectEnMasseViewModelImpl_Result[] newArray(int size) {
            // Lets the platform allocate typed arrays of this class when it reads several of them.
            return new AutoValue_CaptureSelectEnMasseViewModelImpl_Result[size];
        }
    };

    AutoValue_CaptureSelectEnMasseViewModelImpl_Result(List<CaptureMedia> captureMedia) {
        super(captureMedia);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(captureMedia());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
