/*
 * Wraps shader source text, with equality and hash by that text. value must be set, since equals,
 * hashCode and toString all call methods on it.
 */
package com.renlabex.families.android.model.editor;

import com.renlabex.families.android.model.Model;

/**
 * The GLSL fragment shader source of an "fsh" pipeline step.
 */
public final class Fsh extends Model {

  public final String value;

  public Fsh(final String value) {
    this.value = value;
  }

  @Override public boolean equals(final Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    return value.equals(((Fsh) o).value);
  }

  @Override public int hashCode() {
    return value.hashCode();
  }

  @Override public String toString() {
    // Prints only the length of the source, not the text.
    return "Fsh{" + value.length() + " chars}";
  }
}
