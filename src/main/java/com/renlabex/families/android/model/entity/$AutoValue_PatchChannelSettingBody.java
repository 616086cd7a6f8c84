/*
 * Wraps a single nullable Boolean named value and gives it value semantics: toString prints it,
 * and equals and hashCode use only that value, with two nulls counting as equal.
 */
package com.renlabex.families.android.model.entity;

abstract class $AutoValue_PatchChannelSettingBody extends PatchChannelSettingBody {

  private final Boolean value;

  $AutoValue_PatchChannelSettingBody(
      Boolean value) {
    this.value = value;
  }

  @Override
  public Boolean value() {
    return value;
  }

  @Override
  public String toString() {
    return "PatchChannelSettingBody{"
        + "value=" + value
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PatchChannelSettingBody) {
      PatchChannelSettingBody that = (PatchChannelSettingBody) o;
      return ((this.value == null) ? (that.value() == null) : this.value.equals(that.value()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Boolean hashes differ for true and false, and a null value leaves h at 1000003, so null,
    // true and false give three distinct hashes.
    h ^= (this.value == null) ? 0 : this.value.hashCode();
    return h;
  }

}
