/*
 * Makes the consent holder Parcelable so it can travel in a Bundle or Intent. writeToParcel writes
 * the invitation and then the child as nested Parcelables, and CREATOR reads them back in the same
 * order to rebuild an instance.
 */
package com.renlabex.families.android.viewmodel.consent;

import com.renlabex.families.android.model.entity.Child;
import com.renlabex.families.android.model.entity.Invitation;

final class AutoValue_ConsentViewModelImpl_Parcel extends $AutoValue_ConsentViewModelImpl_Parcel {

    public static final Creator<AutoValue_ConsentViewModelImpl_Parcel> CREATOR
            = new Creator<AutoValue_ConsentViewModelImpl_Parcel>() {

        @Override
        public AutoValue_ConsentViewModelImpl_Parcel createFromParcel(android.os.Parcel in) {
            // Reads must follow the write order in writeToParcel; swapping them would cast the
            // child into an Invitation and fail. The holder type's class loader is passed so the
            // nested model classes can be found.
            return new AutoValue_ConsentViewModelImpl_Parcel(
                    (Invitation) in.readParcelable(ConsentViewModelImpl.Parcel.class.getClassLoader()),
                    (Child) in.readParcelable(ConsentViewModelImpl.Parcel.class.getClassLoader()));
        }

        @Override
        public AutoValue_ConsentViewModelImpl_Parcel[] newArray(int size) {
            return new AutoValue_ConsentViewModelImpl_Parcel[size];
        }

    };

    AutoValue_ConsentViewModelImpl_Parcel(
            Invitation invitation,
            Child targetChild) {
        super(invitation, targetChild);
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeParcelable(invitation(), flags);
        dest.writeParcelable(targetChild(), flags);
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring no special objects such as file descriptors in the parcel.
        return 0;
    }

}
