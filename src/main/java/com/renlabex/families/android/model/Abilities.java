package com.renlabex.families.android.model;

/**
 * What the user may do with an item. T names the abilities, for example an int constant.
 */
public interface Abilities<T> {
  boolean can(T ability);

  /**
   * True when any of the given abilities is allowed.
   */
  default boolean canOr(T... abilities) {
    for (T ability : abilities) {
      if (can(ability)) {
        return true;
      }
    }
    return false;
  }
}
