/*
 * Describes a linear or radial gradient as colour strings, float stop locations, a scale and an
 * angle. equals and hashCode cover every field, so two gradients match only when their lists match
 * element by element, in order.
 */
package com.renlabex.families.android.model.editor;

import android.support.annotation.StringDef;

import com.renlabex.families.android.model.Model;

import java.util.List;

public final class Gradient extends Model {

  /**
   * Restricts type to the two constants below for lint only; other strings still pass at runtime.
   */
  @StringDef({ TYPE_LINEAR, TYPE_RADIAL }) public @interface Type {
  }

  public static final String TYPE_LINEAR = "linear";
  public static final String TYPE_RADIAL = "radial";

  public final String type;
  public final List<String> colors;
  public final List<Float> locations;
  public final float scale;
  public final float angle;

  public Gradient(@Type final String type, final List<String> colors, final List<Float> locations,
      final float scale, final float angle) {
    this.type = type;
    this.colors = colors;
    this.locations = locations;
    this.scale = scale;
    this.angle = angle;
  }

  @Override public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // The float fields are compared first with Float.compare, then type, colors and locations, all
    // three of which must be non-null.
    final Gradient gradient = (Gradient) o;
    if (Float.compare(gradient.scale, scale) != 0) {
      return false;
    }
    if (Float.compare(gradient.angle, angle) != 0) {
      return false;
    }
    if (!type.equals(gradient.type)) {
      return false;
    }
    if (!colors.equals(gradient.colors)) {
      return false;
    }
    return locations.equals(gradient.locations);
  }

  @Override public int hashCode() {
    int result = type.hashCode();
    result = 31 * result + colors.hashCode();
    result = 31 * result + locations.hashCode();
    // A zero scale or angle, positive or negative, adds 0 to the hash, so equal gradients always
    // get equal hashes.
    result = 31 * result + (scale != +0.0f ? java.lang.Float.floatToIntBits(scale) : 0);
    result = 31 * result + (angle != +0.0f ? java.lang.Float.floatToIntBits(angle) : 0);
    return result;
  }

  @Override public String toString() {
    return "Gradient"
        + "{"
        + "type='"
        + type
        + '\''
        + ", colors="
        + colors
        + ", locations="
        + locations
        + ", scale="
        + scale
        + ", angle="
        + angle
        + '}';
  }
}
