/*
 * Holds an immutable snapshot of the add-child settings state: the nested add-child parcel plus
 * the editing and saving flags. It gives value-based equality, hashing and a readable string. The
 * accessors return the fields, which are set once in the constructor.
 */
package com.renlabex.families.android.viewmodel.settings.children;

import com.renlabex.families.android.viewmodel.profile.AddChildViewModel;

abstract class $AutoValue_AddChildSettingsViewModelImpl_AddChildSettingsViewModelParcel
    extends AddChildSettingsViewModelImpl.AddChildSettingsViewModelParcel {

  private final AddChildViewModel.AddChildViewModelParcel addChildViewModel;
  private final boolean isEditing;
  private final boolean saving;

  $AutoValue_AddChildSettingsViewModelImpl_AddChildSettingsViewModelParcel(
      AddChildViewModel.AddChildViewModelParcel addChildViewModel,
      boolean isEditing,
      boolean saving) {
    // The parcel is required so that equals and hashCode can call methods on it without checking
    // for null.
    if (addChildViewModel == null) {
      throw new NullPointerException("Null addChildViewModel");
    }
    this.addChildViewModel = addChildViewModel;
    this.isEditing = isEditing;
    this.saving = saving;
  }

  @Override
  AddChildViewModel.AddChildViewModelParcel addChildViewModel() {
    return addChildViewModel;
  }

  @Override
  boolean isEditing() {
    return isEditing;
  }

  @Override
  boolean saving() {
    return saving;
  }

  @Override
  public String toString() {
    return "AddChildSettingsViewModelParcel{"
        + "addChildViewModel=" + addChildViewModel + ", "
        + "isEditing=" + isEditing + ", "
        + "saving=" + saving
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any instance of the abstract parcel type qualifies, and its values are read through the
    // accessors rather than fields. Two snapshots with equal parts are therefore equal whatever
    // concrete class holds them.
    if (o instanceof AddChildSettingsViewModelImpl.AddChildSettingsViewModelParcel) {
      AddChildSettingsViewModelImpl.AddChildSettingsViewModelParcel that = (AddChildSettingsViewModelImpl.AddChildSettingsViewModelParcel) o;
      return (this.addChildViewModel.equals(that.addChildViewModel()))
           && (this.isEditing == that.isEditing())
           && (this.saving == that.saving());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the three fields in declaration order by multiply-then-XOR, so the hash stays
    // consistent with equals, which compares the same values.
    int h = 1;
    h *= 1000003;
    h ^= this.addChildViewModel.hashCode();
    h *= 1000003;
    h ^= this.isEditing ? 1231 : 1237;
    h *= 1000003;
    h ^= this.saving ? 1231 : 1237;
    return h;
  }

}
