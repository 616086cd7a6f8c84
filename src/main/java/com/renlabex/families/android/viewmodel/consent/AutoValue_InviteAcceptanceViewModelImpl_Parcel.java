/*
 * Makes the invite-acceptance holder Parcelable by writing its invitation with Java serialization
 * and reading it back in CREATOR, so the invitation travels through Bundles and Intents as a
 * Serializable rather than as a nested Parcelable.
 */
package com.renlabex.families.android.viewmodel.consent;

import com.renlabex.families.android.model.Invitation;

final class AutoValue_InviteAcceptanceViewModelImpl_Parcel extends $AutoValue_InviteAcceptanceViewModelImpl_Parcel {

    public static final Creator<AutoValue_InviteAcceptanceViewModelImpl_Parcel> CREATOR
            = new Creator<AutoValue_InviteAcceptanceViewModelImpl_Parcel>() {

        @Override
        public AutoValue_InviteAcceptanceViewModelImpl_Parcel createFromParcel(android.os.Parcel in) {
            // readSerializable returns Object, so the cast relies on writeToParcel having written
            // an Invitation; reads and writes cover exactly one value each.
            return new AutoValue_InviteAcceptanceViewModelImpl_Parcel(
                    (Invitation) in.readSerializable());
        }

        @Override
        public AutoValue_InviteAcceptanceViewModelImpl_Parcel[] newArray(int size) {
            return new AutoValue_InviteAcceptanceViewModelImpl_Parcel[size];
        }

    };

    AutoValue_InviteAcceptanceViewModelImpl_Parcel(
            Invitation invitation) {
        super(invitation);
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeSerializable(invitation());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
