/*
 * Resolves colors either from resources through the application object or from an attribute in a
 * given context's theme.
 */
package com.renlabex.families.android.utility;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import com.renlabex.families.android.FamiliesApp;

public final class ColorUtils {
  private ColorUtils() { }

  public static @ColorInt int getColor(@ColorRes int id) {
    return FamiliesApp.getApp().getResources().getColor(id);
  }

  public static ColorStateList getColorStateList(@ColorRes int id) {
    return FamiliesApp.getApp().getResources().getColorStateList(id);
  }

  public static @ColorInt int getThemeColor(@AttrRes int id, Context c) {
    TypedValue tv = new TypedValue();
    // Passing true follows references, so tv.data holds the final color value rather than a
    // reference to a resource.
    c.getTheme().resolveAttribute(id, tv, true);
    return tv.data;
  }
}
