package com.renlabex.families.android.model.editor;

import com.renlabex.families.android.model.Model;

/**
 * The colour of a "color" pipeline step, as a colour string such as "#FF8800".
 */
public final class Color extends Model {

  public final String value;

  public Color(final String value) {
    this.value = value;
  }

  @Override public boolean equals(final Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    return value.equals(((Color) o).value);
  }

  @Override public int hashCode() {
    return value.hashCode();
  }

  @Override public String toString() {
    return "Color{value='" + value + '\'' + '}';
  }
}
