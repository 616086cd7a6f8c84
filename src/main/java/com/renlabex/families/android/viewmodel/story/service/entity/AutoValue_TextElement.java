/*
 * Immutable value that pairs required styled text (a Spanned) with an optional Integer background
 * colour, with toString, equals and hashCode built from both fields.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import android.text.Spanned;

final class AutoValue_TextElement extends TextElement {
  private final Spanned text;
  private final Integer backgroundColor;

  AutoValue_TextElement(
      Spanned text,
      Integer backgroundColor) {
    // Rejecting null text lets equals and hashCode call it without guards.
    if (text == null) {
      throw new NullPointerException("Null text");
    }
    this.text = text;
    this.backgroundColor = backgroundColor;
  }

  @Override
  public Spanned text() {
    return text;
  }

  @Override
  public Integer backgroundColor() {
    return backgroundColor;
  }

  @Override
  public String toString() {
    return "TextElement{"
         + "text=" + text + ", "
         + "backgroundColor=" + backgroundColor
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TextElement) {
      TextElement that = (TextElement) o;
      // Text is compared with the Spanned object's own equals. The colour is compared so that two
      // null colours match.
      return (this.text.equals(that.text()))
           && ((this.backgroundColor == null) ? (that.backgroundColor() == null) : this.backgroundColor.equals(that.backgroundColor()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds in the text hash and then the colour hash, multiplying by 1000003 before each. A null
    // colour contributes 0.
    h ^= this.text.hashCode();
    h *= 1000003;
    h ^= (backgroundColor == null) ? 0 : this.backgroundColor.hashCode();
    return h;
  }
}
