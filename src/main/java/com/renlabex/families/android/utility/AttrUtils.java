/*
 * Turns theme attributes and resource values into numbers: a dimension attribute into whole pixels
 * for the context's display, and a resource into a float.
 */
package com.renlabex.families.android.utility;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class AttrUtils {

    private AttrUtils() { }

    public static int resolveDimensionPixelSize(int attr, Context context) {
        final TypedValue val = new TypedValue();
        // When the theme lacks the attribute, resolveAttribute returns false, and this throws
        // AttrFailedToResolveException rather than reading an unfilled TypedValue.
        if (!context.getTheme().resolveAttribute(attr, val, true)) {
            throw new AttrFailedToResolveException();
        }
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return TypedValue.complexToDimensionPixelSize(val.data, displayMetrics);
    }

    public static float getFloat(int resId, Context context) {
        final TypedValue val = new TypedValue();
        // Passing true resolves references, so a resource pointing at another resource yields the
        // final value's data.
        context.getResources().getValue(resId, val, true);
        return val.getFloat();
    }

    public static final class AttrFailedToResolveException extends RuntimeException { }
}
