/*
 * Holds an immutable snapshot of the add-child settings state: the nested draft parcel plus the
 * saving and editing flags. Values enter through the constructor and are compared by value in
 * equals and hashCode. They cross process boundaries through writeToParcel and CREATOR, which must
 * read the fields in the same order they were written.
 */
package com.renlabex.families.android.viewmodel.settings.children;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.renlabex.families.android.viewmodel.profile.AddChildViewModel;

final class AutoValue_AddChildSettingsViewModelImpl_AddChildSettingsViewModelParcel extends AddChildSettingsViewModelImpl.AddChildSettingsViewModelParcel {

    private final AddChildViewModel.AddChildViewModelParcel addChildViewModel;
    private final boolean saving;
    private final boolean isEditing;

    /**
     * The parameter order is draft, isEditing, saving, and both create() and createFromParcel pass
     * arguments in that order. A null draft is rejected up front, so the accessors, equals and
     * hashCode can dereference it without checks.
     */
    AutoValue_AddChildSettingsViewModelImpl_AddChildSettingsViewModelParcel(
            AddChildViewModel.AddChildViewModelParcel addChildViewModel,
            boolean isEditing,
            boolean saving) {
        if (addChildViewModel == null) {
            throw new NullPointerException("Null addChildViewModel");
        }
        this.addChildViewModel = addChildViewModel;
        this.saving = saving;
        this.isEditing = isEditing;
    }

    @NonNull
    @Override
    AddChildViewModel.AddChildViewModelParcel addChildViewModel() {
        return addChildViewModel;
    }

    @Override
    boolean saving() {
        return saving;
    }

    @Override
    boolean isEditing() {
        return isEditing;
    }

    @Override
    public String toString() {
        return "AddChildSettingsViewModelParcel{"
             + "addChildViewModel=" + addChildViewModel + ", "
             + "saving=" + saving + ", "
             + "isEditing=" + isEditing
             + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality is by value against any AddChildSettingsViewModelParcel, read through its
        // accessors, so it does not depend on the concrete class.
        if (o instanceof AddChildSettingsViewModelImpl.AddChildSettingsViewModelParcel) {
            AddChildSettingsViewModelImpl.AddChildSettingsViewModelParcel that = (AddChildSettingsViewModelImpl.AddChildSettingsViewModelParcel) o;
            return (this.addChildViewModel.equals(that.addChildViewModel()))
                 && (this.saving == that.saving())
                 && (this.isEditing == that.isEditing());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the fields by repeated multiply-by-1000003 and xor. The booleans use 1231 and
        // 1237, the values Boolean.hashCode gives for true and false. Integer overflow simply
        // wraps, which does not affect correctness.
        int h = 1;
        h *= 1000003;
        h ^= this.addChildViewModel.hashCode();
        h *= 1000003;
        h ^= this.saving ? 1231 : 1237;
        h *= 1000003;
        h ^= this.isEditing ? 1231 : 1237;
        return h;
    }

    public static final Parcelable.Creator<AutoValue_AddChildSettingsViewModelImpl_AddChildSettingsViewModelParcel> CREATOR = new Parcelable.Creator<AutoValue_AddChildSettingsViewModelImpl_AddChildSettingsViewModelParcel>() {
        @Override
        public AutoValue_AddChildSettingsViewModelImpl_AddChildSettingsViewModelParcel createFromParcel(Parcel in) {
            // Reads the draft, then isEditing, then saving, matching the order in writeToParcel;
            // reordering either side would swap the two flags on restore. The booleans are stored
            // as int 1 or 0. The base class's class loader is used to locate the nested parcel
            // type.
            return new AutoValue_AddChildSettingsViewModelImpl_AddChildSettingsViewModelParcel(
                (AddChildViewModel.AddChildViewModelParcel) in.readParcelable(AddChildSettingsViewModelImpl.AddChildSettingsViewModelParcel.class.getClassLoader()),
                in.readInt() == 1,
                in.readInt() == 1
            );
        }
        @Override
        public AutoValue_AddChildSettingsViewModelImpl_AddChildSettingsViewModelParcel[] newArray(int size) {
            return new AutoValue_AddChildSettingsViewModelImpl_AddChildSettingsViewModelParcel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is fixed by createFromParcel: draft, isEditing, saving.
        dest.writeParcelable(addChildViewModel, flags);
        dest.writeInt(isEditing ? 1 : 0);
        dest.writeInt(saving ? 1 : 0);
    }
}
