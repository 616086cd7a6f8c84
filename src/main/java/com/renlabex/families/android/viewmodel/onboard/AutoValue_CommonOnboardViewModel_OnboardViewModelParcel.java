/*
 * Parcelable form of the onboarding parcel. writeToParcel writes the child parcel list as a single
 * list, and CREATOR reads it back in the same single step. The two sides must stay symmetric:
 * anything written must be read back in the same order and type.
 */
package com.renlabex.families.android.viewmodel.onboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlabex.families.android.viewmodel.profile.AddChildViewModel;

import java.util.List;

final class AutoValue_CommonOnboardViewModel_OnboardViewModelParcel extends $AutoValue_CommonOnboardViewModel_OnboardViewModelParcel {


    AutoValue_CommonOnboardViewModel_OnboardViewModelParcel(
        List<AddChildViewModel.AddChildViewModelParcel> addChildren) {
        super(addChildren);
    }


    public static final Parcelable.Creator<AutoValue_CommonOnboardViewModel_OnboardViewModelParcel> CREATOR
        = new Parcelable.Creator<AutoValue_CommonOnboardViewModel_OnboardViewModelParcel>() {
        @Override public AutoValue_CommonOnboardViewModel_OnboardViewModelParcel createFromParcel(Parcel in) {
            // Reads the list with this package's class loader so the AddChildViewModelParcel
            // elements can be instantiated.
            return new AutoValue_CommonOnboardViewModel_OnboardViewModelParcel(
                in.readArrayList(CommonOnboardViewModel.OnboardViewModelParcel.class.getClassLoader()));
        }

        @Override public AutoValue_CommonOnboardViewModel_OnboardViewModelParcel[] newArray(int size) {
            return new AutoValue_CommonOnboardViewModel_OnboardViewModelParcel[size];
        }
    };

    @Override public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(addChildren());
    }
}
