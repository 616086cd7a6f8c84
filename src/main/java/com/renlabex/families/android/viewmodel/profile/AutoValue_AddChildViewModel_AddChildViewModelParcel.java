/*
 * Writes the add-child form state into an Android Parcel and rebuilds it from one. writeToParcel
 * writes ten values in a fixed order, and CREATOR.createFromParcel reads them back in the same
 * order. id, birthday and gender each come after an int marker: 1 means null and 0 means a value
 * follows. The other values are written directly.
 */
package com.renlabex.families.android.viewmodel.profile;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.HashSet;

final class AutoValue_AddChildViewModel_AddChildViewModelParcel extends $AutoValue_AddChildViewModel_AddChildViewModelParcel {

    AutoValue_AddChildViewModel_AddChildViewModelParcel(
            String id,
            AddPhotoViewModel.AddPhotoViewModelParcel addPhotoViewModelParcel,
            String firstName,
            String lastName,
            Date birthday,
            String gender,
            HashSet<String> familyIds,
            HashSet<String> adminFamilyIds,
            boolean canDeleteChild,
            boolean enabled) {
        super(id, addPhotoViewModelParcel, firstName, lastName, birthday, gender, familyIds, adminFamilyIds, canDeleteChild, enabled);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A 1 marker means nothing else is written for id. The reader reads the string only after
        // seeing 0, so the marker and the value must stay paired.
        if (id() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(id());
        }
        // The nested photo parcel goes out with the same flags. The reader loads it with the class
        // loader of the outer parcel class.
        dest.writeParcelable(addPhotoViewModel(), flags);
        dest.writeString(firstName());
        dest.writeString(lastName());
        if (birthday() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(birthday());
        }
        if (gender() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(gender());
        }
        // No null marker comes before either id set; each is written as one Serializable and cast
        // back to HashSet<String> when read.
        dest.writeSerializable(familyIds());
        dest.writeSerializable(adminFamilyIds());
        // Booleans are sent as ints, 1 for true and 0 for false. On read, only 1 counts as true.
        dest.writeInt(canDeleteChild() ? 1 : 0);
        dest.writeInt(enabled() ? 1 : 0);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<AutoValue_AddChildViewModel_AddChildViewModelParcel> CREATOR
            = new Parcelable.Creator<AutoValue_AddChildViewModel_AddChildViewModelParcel>() {
        @Override
        public AutoValue_AddChildViewModel_AddChildViewModelParcel createFromParcel(Parcel in) {
            // Java evaluates the arguments left to right, so each read takes the next value in
            // write order. Reordering either side would shift every later value into the wrong
            // parameter.
            return new AutoValue_AddChildViewModel_AddChildViewModelParcel(
                    in.readInt() == 0 ? in.readString() : null,
                    (AddPhotoViewModel.AddPhotoViewModelParcel) in.readParcelable(AddChildViewModel.AddChildViewModelParcel.class.getClassLoader()),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? (Date) in.readSerializable() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    (HashSet<String>) in.readSerializable(),
                    (HashSet<String>) in.readSerializable(),
                    in.readInt() == 1,
                    in.readInt() == 1);
        }

        @Override
        public AutoValue_AddChildViewModel_AddChildViewModelParcel[] newArray(int size) {
            return new AutoValue_AddChildViewModel_AddChildViewModelParcel[size];
        }
    };

    public int describeContents() {
        return 0;
    }
}
