/*
 * An immutable value holding a monochrome flag and four float weights (constant, red, green,
 * blue), with field-by-field equality, hashing and a readable toString.
 */
package com.renlabex.families.android.model.editor;

import com.renlabex.families.android.model.Model;

public final class ChannelMixer extends Model {

  public final boolean monochrome;
  public final float constant;
  public final float red;
  public final float green;
  public final float blue;

  public ChannelMixer(final boolean monochrome, final float constant, final float red,
      final float green, final float blue) {
    this.monochrome = monochrome;
    this.constant = constant;
    this.red = red;
    this.green = green;
    this.blue = blue;
  }

  /**
   * Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f.
   */
  @Override public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final ChannelMixer that = (ChannelMixer) o;
    if (monochrome != that.monochrome) {
      return false;
    }
    if (Float.compare(that.constant, constant) != 0) {
      return false;
    }
    if (Float.compare(that.red, red) != 0) {
      return false;
    }
    if (Float.compare(that.green, green) != 0) {
      return false;
    }
    return Float.compare(that.blue, blue) == 0;
  }

  /**
   * The hash stays consistent with equals. Any zero, including -0.0f since it compares == to
   * +0.0f, contributes 0, and other values contribute their bit pattern. With monochrome true and
   * all floats zero, the result is 1 multiplied by 31 four times, which is 923521.
   */
  @Override public int hashCode() {
    int result = (monochrome ? 1 : 0);
    result = 31 * result + (constant != +0.0f ? java.lang.Float.floatToIntBits(constant) : 0);
    result = 31 * result + (red != +0.0f ? java.lang.Float.floatToIntBits(red) : 0);
    result = 31 * result + (green != +0.0f ? java.lang.Float.floatToIntBits(green) : 0);
    result = 31 * result + (blue != +0.0f ? java.lang.Float.floatToIntBits(blue) : 0);
    return result;
  }

  @Override public String toString() {
    return "ChannelMixer"
        + "{"
        + "monochrome="
        + monochrome
        + ", constant="
        + constant
        + ", red="
        + red
        + ", green="
        + green
        + ", blue="
        + blue
        + '}';
  }
}
