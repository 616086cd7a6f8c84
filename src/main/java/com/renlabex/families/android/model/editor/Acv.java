/*
 * Wraps the bytes of a tone-curve file as a value: equality and hash go by the contents of the
 * bytes, and toString prints only their length.
 */
package com.renlabex.families.android.model.editor;

import com.renlabex.families.android.model.Model;

import java.util.Arrays;

/**
 * Raw tone-curve (.acv) file bytes for an "acv" pipeline step; base64 in JSON.
 */
public final class Acv extends Model {

  public final byte[] value;

  public Acv(final byte[] value) {
    this.value = value;
  }

  @Override public boolean equals(final Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    // Arrays.equals compares contents and treats two null arrays as equal; an array's own equals
    // would only match the same instance.
    return Arrays.equals(value, ((Acv) o).value);
  }

  @Override public int hashCode() {
    return Arrays.hashCode(value);
  }

  @Override public String toString() {
    return "Acv{" + (value != null ? value.length : 0) + " bytes}";
  }
}
