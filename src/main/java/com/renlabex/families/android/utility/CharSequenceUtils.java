/*
 * Builds menu labels whose whole text is tinted with one color.
 */
package com.renlabex.families.android.utility;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;

public final class CharSequenceUtils {
  private CharSequenceUtils() { }

  public static CharSequence createMenuLabel(Context c, @StringRes int label, @ColorInt int color) {
    SpannableString s = new SpannableString(c.getString(label));
    // The span runs from index 0 to the full length, and SPAN_EXCLUSIVE_EXCLUSIVE leaves text
    // later inserted at either edge uncolored.
    s.setSpan(new ForegroundColorSpan(color), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return s;
  }
}
