/*
 * Converts between dp, sp and pixels using the application's display metrics.
 */
package com.renlabex.families.android.utility;

import android.util.TypedValue;

import com.renlabex.families.android.FamiliesApp;

public final class DimenUtils {
  private DimenUtils() { }

  public static float dpToPx(float dp) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
        FamiliesApp.getApp().getResources().getDisplayMetrics());
  }

  public static float spToPx(float sp) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
        FamiliesApp.getApp().getResources().getDisplayMetrics());
  }

  /**
   * Divides by density, the inverse of dpToPx: at density 2.0, 16dp is 32px and 32px is 16dp.
   */
  public static float pxToDp(float px) {
    return px / density();
  }

  public static float density() {
    return FamiliesApp.getApp().getResources().getDisplayMetrics().density;
  }
}
