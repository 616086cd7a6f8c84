/*
 * Holds one prompted response as a required id, a display name and a value string in an immutable
 * value with no builder; the constructor rejects a null id, and equals, hashCode and toString
 * cover all three properties.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_PromptedResponse extends PromptedResponse {

  private final String id;
  private final String displayName;
  private final String value;

  $$AutoValue_PromptedResponse(
      String id,
      String displayName,
      String value) {
    // This null check is the only guard on id, and equals and hashCode rely on it by calling id
    // methods directly.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.displayName = displayName;
    this.value = value;
  }

  @Override
  public String id() {
    return id;
  }

  /**
   * The Gson annotation records display_name as the serialized key for this property.
   */
  @SerializedName("display_name")
  @Override
  public String displayName() {
    return displayName;
  }

  @Override
  public String value() {
    return value;
  }

  @Override
  public String toString() {
    return "PromptedResponse{"
        + "id=" + id + ", "
        + "displayName=" + displayName + ", "
        + "value=" + value
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PromptedResponse) {
      PromptedResponse that = (PromptedResponse) o;
      return this.id.equals(that.id())
           && ((this.displayName == null) ? (that.displayName() == null) : this.displayName.equals(that.displayName()))
           && ((this.value == null) ? (that.value() == null) : this.value.equals(that.value()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= (this.displayName == null) ? 0 : this.displayName.hashCode();
    h *= 1000003;
    h ^= (this.value == null) ? 0 : this.value.hashCode();
    return h;
  }

}
