/*
 * Walks a context's chain of base contexts until it finds an Activity, and returns null if the
 * chain ends without one.
 */
package com.renlabex.families.android.utility;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class ContextUtils {
  private ContextUtils() { }

  public static Activity unwrapActivity(Context context) {
    if (context instanceof Activity) {
      return (Activity) context;
    } else if (context instanceof ContextWrapper) {
      return unwrapActivity(((ContextWrapper) context).getBaseContext());
    } else {
      return null;
    }
  }
}
