/*
 * Immutable holder for the add-child form state: a photo parcel, names, birthday, gender, two sets
 * of family ids and two flags. The constructor rejects null for the photo parcel, both names and
 * both sets, while id, birthday and gender may be null, and equals and hashCode handle those three
 * null-safely. Equality holds against any AddChildViewModelParcel whose accessors return equal
 * values, and hashCode combines the same ten fields, so equal objects hash alike.
 */
package com.renlabex.families.android.viewmodel.profile;

import java.util.Date;
import java.util.HashSet;

abstract class $AutoValue_AddChildViewModel_AddChildViewModelParcel extends AddChildViewModel.AddChildViewModelParcel {

  private final String id;
  private final AddPhotoViewModel.AddPhotoViewModelParcel addPhotoViewModel;
  private final String firstName;
  private final String lastName;
  private final Date birthday;
  private final String gender;
  private final HashSet<String> familyIds;
  private final HashSet<String> adminFamilyIds;
  private final boolean canDeleteChild;
  private final boolean enabled;

  $AutoValue_AddChildViewModel_AddChildViewModelParcel(
      String id,
      AddPhotoViewModel.AddPhotoViewModelParcel addPhotoViewModel,
      String firstName,
      String lastName,
      Date birthday,
      String gender,
      HashSet<String> familyIds,
      HashSet<String> adminFamilyIds,
      boolean canDeleteChild,
      boolean enabled) {
    // id is stored unchecked and may be null, unlike the checked fields below.
    this.id = id;
    if (addPhotoViewModel == null) {
      throw new NullPointerException("Null addPhotoViewModel");
    }
    this.addPhotoViewModel = addPhotoViewModel;
    if (firstName == null) {
      throw new NullPointerException("Null firstName");
    }
    this.firstName = firstName;
    if (lastName == null) {
      throw new NullPointerException("Null lastName");
    }
    this.lastName = lastName;
    // birthday and gender are optional and are stored even when null.
    this.birthday = birthday;
    this.gender = gender;
    if (familyIds == null) {
      throw new NullPointerException("Null familyIds");
    }
    this.familyIds = familyIds;
    if (adminFamilyIds == null) {
      throw new NullPointerException("Null adminFamilyIds");
    }
    this.adminFamilyIds = adminFamilyIds;
    this.canDeleteChild = canDeleteChild;
    this.enabled = enabled;
  }

  @Override
  String id() {
    return id;
  }

  @Override
  AddPhotoViewModel.AddPhotoViewModelParcel addPhotoViewModel() {
    return addPhotoViewModel;
  }

  @Override
  String firstName() {
    return firstName;
  }

  @Override
  String lastName() {
    return lastName;
  }

  @Override
  Date birthday() {
    return birthday;
  }

  @Override
  String gender() {
    return gender;
  }

  @Override
  HashSet<String> familyIds() {
    return familyIds;
  }

  @Override
  HashSet<String> adminFamilyIds() {
    return adminFamilyIds;
  }

  @Override
  boolean canDeleteChild() {
    return canDeleteChild;
  }

  @Override
  boolean enabled() {
    return enabled;
  }

  @Override
  public String toString() {
    // Prints every field, with null ones shown as "null"; the sets print their contents through
    // their own toString.
    return "AddChildViewModelParcel{"
        + "id=" + id + ", "
        + "addPhotoViewModel=" + addPhotoViewModel + ", "
        + "firstName=" + firstName + ", "
        + "lastName=" + lastName + ", "
        + "birthday=" + birthday + ", "
        + "gender=" + gender + ", "
        + "familyIds=" + familyIds + ", "
        + "adminFamilyIds=" + adminFamilyIds + ", "
        + "canDeleteChild=" + canDeleteChild + ", "
        + "enabled=" + enabled
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through accessors, so an instance of any AddChildViewModelParcel subclass can
    // match, not only this class.
    if (o instanceof AddChildViewModel.AddChildViewModelParcel) {
      AddChildViewModel.AddChildViewModelParcel that = (AddChildViewModel.AddChildViewModelParcel) o;
      // Nullable fields match when both are null; required fields call equals directly because the
      // constructor has already made sure they are non-null.
      return ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
           && this.addPhotoViewModel.equals(that.addPhotoViewModel())
           && this.firstName.equals(that.firstName())
           && this.lastName.equals(that.lastName())
           && ((this.birthday == null) ? (that.birthday() == null) : this.birthday.equals(that.birthday()))
           && ((this.gender == null) ? (that.gender() == null) : this.gender.equals(that.gender()))
           && this.familyIds.equals(that.familyIds())
           && this.adminFamilyIds.equals(that.adminFamilyIds())
           && this.canDeleteChild == that.canDeleteChild()
           && this.enabled == that.enabled();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash, so
    // field order matters and int overflow simply wraps.
    int h$ = 1;
    h$ *= 1000003;
    // A null field adds 0, in line with equals treating two nulls as equal.
    h$ ^= (id == null) ? 0 : id.hashCode();
    h$ *= 1000003;
    h$ ^= addPhotoViewModel.hashCode();
    h$ *= 1000003;
    h$ ^= firstName.hashCode();
    h$ *= 1000003;
    h$ ^= lastName.hashCode();
    h$ *= 1000003;
    h$ ^= (birthday == null) ? 0 : birthday.hashCode();
    h$ *= 1000003;
    h$ ^= (gender == null) ? 0 : gender.hashCode();
    h$ *= 1000003;
    h$ ^= familyIds.hashCode();
    h$ *= 1000003;
    h$ ^= adminFamilyIds.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    h$ ^= canDeleteChild ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= enabled ? 1231 : 1237;
    return h$;
  }
}
