/*
 * Immutable holder for a `TextBlock`'s html and styles, with string form, equality and hashing
 * over both properties.
 */
package com.renlabex.families.android.model.entity;

abstract class $AutoValue_TextBlock extends TextBlock {

  private final String html;
  private final TextBlockStyles styles;

  $AutoValue_TextBlock(
      String html,
      TextBlockStyles styles) {
    this.html = html;
    this.styles = styles;
  }

  @Override
  public String html() {
    return this.html;
  }

  @Override
  public TextBlockStyles styles() {
    return this.styles;
  }

  @Override
  public String toString() {
    return "TextBlock{"
        + "html=" + html + ", "
        + "styles=" + styles
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Values are compared through the accessors of any `TextBlock`, so another subclass with equal
    // values also counts as equal; two nulls count as equal.
    if (o instanceof TextBlock) {
      TextBlock that = (TextBlock) o;
      return ((this.html == null) ? (that.html() == null) : this.html.equals(that.html()))
          && ((this.styles == null) ? (that.styles() == null) : this.styles.equals(that.styles()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiply by 1000003 and XOR in each property's hash in order, with null counting as 0, so
    // objects that are equal get equal hashes.
    int h = 1;
    h *= 1000003;
    h ^= (html == null) ? 0 : this.html.hashCode();
    h *= 1000003;
    h ^= (styles == null) ? 0 : this.styles.hashCode();
    return h;
  }

}
