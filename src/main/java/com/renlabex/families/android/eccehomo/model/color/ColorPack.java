/*
 * Holds the color strings that Colors reads from a JSON asset and later parses into color ints.
 */
package com.renlabex.families.android.eccehomo.model.color;

import java.util.List;

public final class ColorPack {

  public final List<String> colors;

  public ColorPack(List<String> colors) {
    this.colors = colors;
  }

  @Override
  public String toString() {
    return "ColorPack{"
        + "colors="
        + colors
        + '}';
  }
}
