/*
 * Makes the teach-me video parcel Parcelable. writeToParcel stores only the video as a nested
 * parcelable, and CREATOR reads it back in the same order to rebuild an equal instance through the
 * null-checking parent constructor.
 */
package com.renlabex.families.android.viewmodel.activities.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlabex.families.android.model.entity.Video;

final class AutoValue_TeachMeVideoViewModelImpl_Parcel extends $AutoValue_TeachMeVideoViewModelImpl_Parcel {

    public static final Parcelable.Creator<AutoValue_TeachMeVideoViewModelImpl_Parcel> CREATOR
            = new Parcelable.Creator<AutoValue_TeachMeVideoViewModelImpl_Parcel>() {
                @Override
                public AutoValue_TeachMeVideoViewModelImpl_Parcel createFromParcel(Parcel in) {
                    // The class loader of Parcel is passed so the Video class can be resolved
                    // while unparcelling; a null video read here makes the parent constructor
                    // throw NullPointerException.
                    return new AutoValue_TeachMeVideoViewModelImpl_Parcel((Video) in.readParcelable(
                            TeachMeVideoViewModelImpl.Parcel.class.getClassLoader()));
                }

                @Override
                public AutoValue_TeachMeVideoViewModelImpl_Parcel[] newArray(int size) {
                    return new AutoValue_TeachMeVideoViewModelImpl_Parcel[size];
                }
            };

    AutoValue_TeachMeVideoViewModelImpl_Parcel(Video video) {
        super(video);
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Must stay in step with createFromParcel, which reads exactly one parcelable and nothing
        // else.
        dest.writeParcelable(video(), flags);
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written needs special content flags.
        return 0;
    }

}
