/*
 * Holds a title, a current value and a list of SingleSelectOption choices in final fields, and
 * compares them by content. equals and hashCode both run over the three fields in the same order,
 * and each field may be null. Nothing here checks that value matches one of the options.
 */
package com.renlabex.families.android.model.entity;

import java.util.List;

abstract class $$AutoValue_SingleSelectPreference extends SingleSelectPreference {

  private final String title;
  private final String value;
  private final List<SingleSelectOption> options;

  $$AutoValue_SingleSelectPreference(
      String title,
      String value,
      List<SingleSelectOption> options) {
    this.title = title;
    this.value = value;
    // The list reference is stored as passed, so later changes the caller makes to that list show
    // up in options(), equals and hashCode.
    this.options = options;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String value() {
    return value;
  }

  @Override
  public List<SingleSelectOption> options() {
    return options;
  }

  @Override
  public String toString() {
    return "SingleSelectPreference{"
        + "title=" + title + ", "
        + "value=" + value + ", "
        + "options=" + options
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SingleSelectPreference) {
      SingleSelectPreference that = (SingleSelectPreference) o;
      return ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
           && ((this.value == null) ? (that.value() == null) : this.value.equals(that.value()))
           && ((this.options == null) ? (that.options() == null) : this.options.equals(that.options()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (this.title == null) ? 0 : this.title.hashCode();
    h *= 1000003;
    h ^= (this.value == null) ? 0 : this.value.hashCode();
    h *= 1000003;
    h ^= (this.options == null) ? 0 : this.options.hashCode();
    return h;
  }

}
