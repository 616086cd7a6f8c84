/*
 * Static null-handling helpers: equality and hashing that accept null, selection of the first
 * non-null argument, and null checks that throw NullPointerException.
 */
package com.renlabex.families.android.utility;

import androidx.annotation.Nullable;

public final class Objects {
    private Objects() {
    }

    public static boolean equals(@Nullable Object a, @Nullable Object b) {
        // Two nulls are equal; a null a with a non-null b is not, and a non-null a defers to its
        // own equals.
        return (a == null) ? b == null : a.equals(b);
    }

    @SafeVarargs
    public static <T> T firstNonNull(T... possibleVals) {
        // A null array, no arguments or all-null arguments return null; firstNonNull(null, FALSE,
        // TRUE) returns FALSE.
        if (possibleVals != null) {
            for (T possibleVal : possibleVals) {
                if (possibleVal != null)
                    return possibleVal;
            }
        }

        return null;
    }

    public static <T> T requireNonNull(T obj) {
        // Throws a NullPointerException if obj is null
        obj.getClass();
        return obj;
    }

    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    public static int hashCode(Object o) {
        // Null hashes to 0.
        return (o != null) ? o.hashCode() : 0;
    }
}
