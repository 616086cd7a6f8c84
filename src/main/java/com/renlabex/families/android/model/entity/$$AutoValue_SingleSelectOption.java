/*
 * Holds a value and a title string in final fields, and either one may be null. It compares by
 * value: equals accepts any SingleSelectOption and reads the other side through its accessors.
 * hashCode mixes the same two fields, so equal options hash alike.
 */
package com.renlabex.families.android.model.entity;

abstract class $$AutoValue_SingleSelectOption extends SingleSelectOption {

  private final String value;
  private final String title;

  $$AutoValue_SingleSelectOption(
      String value,
      String title) {
    this.value = value;
    this.title = title;
  }

  @Override
  public String value() {
    return value;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String toString() {
    return "SingleSelectOption{"
        + "value=" + value + ", "
        + "title=" + title
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SingleSelectOption) {
      SingleSelectOption that = (SingleSelectOption) o;
      return ((this.value == null) ? (that.value() == null) : this.value.equals(that.value()))
           && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // With both fields null, h goes from 1 to 1000003, then to 1000003×1000003, which overflows
    // int and wraps to -721379959.
    h *= 1000003;
    h ^= (this.value == null) ? 0 : this.value.hashCode();
    h *= 1000003;
    h ^= (this.title == null) ? 0 : this.title.hashCode();
    return h;
  }

}
