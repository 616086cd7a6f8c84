/*
 * Android Parcelable form of the learning-tag Parcel. writeToParcel writes the tag as a nested
 * parcelable, and CREATOR reads that single field back in the same order to rebuild the object.
 */
package com.renlabex.families.android.viewmodel.learningtag;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlabex.families.android.model.entity.LearningTag;

final class AutoValue_LearningTagViewModelImpl_Parcel extends $AutoValue_LearningTagViewModelImpl_Parcel {

    /**
     * Android looks up this static CREATOR field to recreate the object from a Parcel.
     */
    public static final Parcelable.Creator<AutoValue_LearningTagViewModelImpl_Parcel> CREATOR = new Parcelable.Creator<AutoValue_LearningTagViewModelImpl_Parcel>() {
        @Override public AutoValue_LearningTagViewModelImpl_Parcel createFromParcel(Parcel in) {
            return new AutoValue_LearningTagViewModelImpl_Parcel(
                    in.<LearningTag>readParcelable(LearningTagViewModelImpl.Parcel.class.getClassLoader())
            );
        }

        @Override public AutoValue_LearningTagViewModelImpl_Parcel[] newArray(int size) {
            return new AutoValue_LearningTagViewModelImpl_Parcel[size];
        }
    };

    AutoValue_LearningTagViewModelImpl_Parcel(LearningTag learningTag) {
        super(learningTag);
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(learningTag(), flags);
    }

    /**
     * 0 means the contents carry no file descriptors.
     */
    @Override public int describeContents() {
        return 0;
    }
}
