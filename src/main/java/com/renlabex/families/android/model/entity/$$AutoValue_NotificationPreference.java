/*
 * Immutable notification preference identified by a required id and type string, with an optional
 * boolean setting and an optional single-select setting. Both the constructor and the Builder
 * reject a null id or type. The Builder setters throw NullPointerException at once, while build
 * throws IllegalStateException naming whichever of the two was never set. equals and hashCode
 * cover all four fields and are null-safe for the two settings.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_NotificationPreference extends NotificationPreference {

  private final String id;
  private final String type;
  /**
   * The trailing underscore avoids the Java keyword boolean, while SerializedName keeps the JSON
   * key as boolean.
   */
  private final BooleanPreference boolean_;
  private final SingleSelectPreference singleSelect;

  $$AutoValue_NotificationPreference(
      String id,
      String type,
      BooleanPreference boolean_,
      SingleSelectPreference singleSelect) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    this.boolean_ = boolean_;
    this.singleSelect = singleSelect;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String type() {
    return type;
  }

  @SerializedName("boolean")
  @Override
  public BooleanPreference boolean_() {
    return boolean_;
  }

  @SerializedName("single_select")
  @Override
  public SingleSelectPreference singleSelect() {
    return singleSelect;
  }

  @Override
  public String toString() {
    return "NotificationPreference{"
        + "id=" + id + ", "
        + "type=" + type + ", "
        + "boolean_=" + boolean_ + ", "
        + "singleSelect=" + singleSelect
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NotificationPreference) {
      NotificationPreference that = (NotificationPreference) o;
      // id and type are compared directly because construction guarantees them non-null; the two
      // settings match when both are null or both are equal.
      return (this.id.equals(that.id()))
           && (this.type.equals(that.type()))
           && ((this.boolean_ == null) ? (that.boolean_() == null) : this.boolean_.equals(that.boolean_()))
           && ((this.singleSelect == null) ? (that.singleSelect() == null) : this.singleSelect.equals(that.singleSelect()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    // An absent setting adds 0 after its multiply, so two preferences with no settings differ in
    // hash only through id and type.
    h ^= (boolean_ == null) ? 0 : this.boolean_.hashCode();
    h *= 1000003;
    h ^= (singleSelect == null) ? 0 : this.singleSelect.hashCode();
    return h;
  }

  static class Builder extends NotificationPreference.Builder {
    private String id;
    private String type;
    private BooleanPreference boolean_;
    private SingleSelectPreference singleSelect;
    @Override
    public NotificationPreference.Builder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public NotificationPreference.Builder setType(String type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public NotificationPreference.Builder setBoolean_(BooleanPreference boolean_) {
      // There is no null check here: either setting may be left unset or cleared to null.
      this.boolean_ = boolean_;
      return this;
    }
    @Override
    public NotificationPreference.Builder setSingleSelect(SingleSelectPreference singleSelect) {
      this.singleSelect = singleSelect;
      return this;
    }
    @Override
    public NotificationPreference build() {
      // Each missing name is appended with a leading space in a fixed order, so with neither set
      // the message is "Missing required properties: id type".
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.type == null) {
        missing += " type";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_NotificationPreference(
          this.id,
          this.type,
          this.boolean_,
          this.singleSelect);
    }
  }

}
