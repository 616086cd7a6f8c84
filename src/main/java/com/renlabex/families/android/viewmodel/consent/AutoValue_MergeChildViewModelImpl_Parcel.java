/*
 * Adds Parcelable support to the merge-child holder: the invitation is written as a nested
 * Parcelable and CREATOR rebuilds the holder from it, which is what the Bundle and Intent round
 * trips depend on.
 */
package com.renlabex.families.android.viewmodel.consent;

import com.renlabex.families.android.model.entity.Invitation;

final class AutoValue_MergeChildViewModelImpl_Parcel extends $AutoValue_MergeChildViewModelImpl_Parcel {

    public static final Creator<AutoValue_MergeChildViewModelImpl_Parcel> CREATOR
            = new Creator<AutoValue_MergeChildViewModelImpl_Parcel>() {

        @Override
        public AutoValue_MergeChildViewModelImpl_Parcel createFromParcel(android.os.Parcel in) {
            // The only read mirrors the only write; the holder type's class loader is used to find
            // the invitation class on unmarshalling.
            return new AutoValue_MergeChildViewModelImpl_Parcel(
                    (Invitation) in.readParcelable(MergeChildViewModelImpl.Parcel.class.getClassLoader()));
        }

        @Override
        public AutoValue_MergeChildViewModelImpl_Parcel[] newArray(int size) {
            return new AutoValue_MergeChildViewModelImpl_Parcel[size];
        }

    };

    AutoValue_MergeChildViewModelImpl_Parcel(
            Invitation invitation) {
        super(invitation);
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeParcelable(invitation(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
