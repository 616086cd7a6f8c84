/*
 * Wraps a blend-mode name string as a value object. The Type annotation lets lint check that
 * callers pass one of the listed constants, but the constructor itself accepts any string.
 * isSupported therefore checks at runtime against the same 21 names. Equality and hashing depend
 * only on that string.
 */
package com.renlabex.families.android.model.editor;

import android.support.annotation.StringDef;

import com.renlabex.families.android.model.Model;
import com.renlabex.families.android.utility.CollectionUtils;

import java.util.Collections;
import java.util.Set;

public final class BlendMode extends Model {

  /**
   * Shared default whose type equals TYPE_NORMAL.
   */
  public static final BlendMode DEFAULT_MODE = new BlendMode("normal");

  @StringDef({
      TYPE_NORMAL, TYPE_DISSOLVE, TYPE_DARKEN, TYPE_MULTIPLY, TYPE_COLOR_BURN, TYPE_LINEAR_BURN,
      TYPE_LIGHTEN, TYPE_SCREEN, TYPE_COLOR_DODGE, TYPE_LINEAR_DODGE, TYPE_OVERLAY, TYPE_HARD_LIGHT,
      TYPE_SOFT_LIGHT, TYPE_DIFFERENCE, TYPE_EXCLUSION, TYPE_SUBTRACT, TYPE_DIVIDE, TYPE_HUE,
      TYPE_SATURATION, TYPE_COLOR, TYPE_LUMINOSITY
  }) public @interface Type {
  }

  public static final String TYPE_NORMAL = "normal";
  public static final String TYPE_DISSOLVE = "dissolve";
  public static final String TYPE_DARKEN = "darken";
  public static final String TYPE_MULTIPLY = "multiply";
  public static final String TYPE_COLOR_BURN = "color_burn";
  public static final String TYPE_LINEAR_BURN = "linear_burn";
  public static final String TYPE_LIGHTEN = "lighten";
  public static final String TYPE_SCREEN = "screen";
  public static final String TYPE_COLOR_DODGE = "color_dodge";
  public static final String TYPE_LINEAR_DODGE = "linear_dodge";
  public static final String TYPE_OVERLAY = "overlay";
  public static final String TYPE_HARD_LIGHT = "hard_light";
  public static final String TYPE_SOFT_LIGHT = "soft_light";
  public static final String TYPE_DIFFERENCE = "difference";
  public static final String TYPE_EXCLUSION = "exclusion";
  public static final String TYPE_SUBTRACT = "subtract";
  public static final String TYPE_DIVIDE = "divide";
  public static final String TYPE_HUE = "hue";
  public static final String TYPE_SATURATION = "saturation";
  public static final String TYPE_COLOR = "color";
  public static final String TYPE_LUMINOSITY = "luminosity";

  /**
   * Holds the same 21 names as the Type annotation, and the wrapper keeps the set read-only.
   */
  private static final Set<String> SUPPORTED_TYPES = Collections.unmodifiableSet(CollectionUtils.asSet(TYPE_NORMAL,
      TYPE_DISSOLVE, TYPE_DARKEN, TYPE_MULTIPLY, TYPE_COLOR_BURN, TYPE_LINEAR_BURN, TYPE_LIGHTEN,
      TYPE_SCREEN, TYPE_COLOR_DODGE, TYPE_LINEAR_DODGE, TYPE_OVERLAY, TYPE_HARD_LIGHT,
      TYPE_SOFT_LIGHT, TYPE_DIFFERENCE, TYPE_EXCLUSION, TYPE_SUBTRACT, TYPE_DIVIDE, TYPE_HUE,
      TYPE_SATURATION, TYPE_COLOR, TYPE_LUMINOSITY));

  public final String type;

  public BlendMode(@Type final String type) {
    this.type = type;
  }

  /**
   * An exact, case-sensitive lookup: new BlendMode("multiply") is supported, while "Multiply" or
   * "vivid_light" is not.
   */
  public boolean isSupported() {
    return SUPPORTED_TYPES.contains(type);
  }

  /**
   * Two modes are equal exactly when their type strings are equal. type is dereferenced here and
   * in hashCode, so it must be non-null for both.
   */
  @Override public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final BlendMode blendMode = (BlendMode) o;
    return type.equals(blendMode.type);
  }

  @Override public int hashCode() {
    return type.hashCode();
  }

  @Override public String toString() {
    return "BlendMode{type='" + type + '\'' + '}';
  }
}
