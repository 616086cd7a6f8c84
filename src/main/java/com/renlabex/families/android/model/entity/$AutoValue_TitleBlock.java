/*
 * Immutable holder for a `TitleBlock`'s text and styles, with string form, equality and hashing
 * over both properties.
 */
package com.renlabex.families.android.model.entity;

abstract class $AutoValue_TitleBlock extends TitleBlock {

  private final String text;
  private final TitleBlockStyles styles;

  $AutoValue_TitleBlock(
      String text,
      TitleBlockStyles styles) {
    this.text = text;
    this.styles = styles;
  }

  @Override
  public String text() {
    return this.text;
  }

  @Override
  public TitleBlockStyles styles() {
    return this.styles;
  }

  @Override
  public String toString() {
    return "TitleBlock{"
        + "text=" + text + ", "
        + "styles=" + styles
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TitleBlock) {
      TitleBlock that = (TitleBlock) o;
      // Both properties must match through the other object's accessors, with null equal only to
      // null; the check stops at the first mismatch.
      return ((this.text == null) ? (that.text() == null) : this.text.equals(that.text()))
          && ((this.styles == null) ? (that.styles() == null) : this.styles.equals(that.styles()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The int multiplication wraps on overflow, e.g. with both properties null: 1000003 * 1000003
    // wraps to -721379959.
    int h = 1;
    h *= 1000003;
    h ^= (text == null) ? 0 : this.text.hashCode();
    h *= 1000003;
    h ^= (styles == null) ? 0 : this.styles.hashCode();
    return h;
  }

}
