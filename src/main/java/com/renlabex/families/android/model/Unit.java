/*
 * Private constructor makes unit() the only source of the single instance.
 */
package com.renlabex.families.android.model;

public final class Unit {

  private static final Unit INSTANCE = new Unit();

  public static final Unit unit() {
    return INSTANCE;
  }

  private Unit() {
  }
}
