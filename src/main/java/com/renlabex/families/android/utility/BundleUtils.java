/*
 * Converts name-value pairs into an Android Bundle, choosing the typed put method from each
 * value's runtime class.
 */
package com.renlabex.families.android.utility;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;

import com.renlabex.families.android.model.tuple.Tuple2;

public final class BundleUtils {

    private BundleUtils() { }

    public static Bundle asBundle(Tuple2<String, ?>... bundle) {
        final Bundle b = new Bundle();

        for (final Tuple2<String, ?> tuple2 : bundle) {
            // A null value has no runtime class to pick a put method from, so it is rejected, and
            // the message includes the whole tuple. A null varargs array throws
            // NullPointerException at the loop instead.
            if (tuple2.second == null) {
                throw new NullPointerException("value == " + tuple2);
            }

            // The order of checks matters. String comes before CharSequence, Bundle before
            // Parcelable, and String[] before CharSequence[], because each earlier type is also an
            // instance of the later one. For example, a String goes in through putString and reads
            // back with getString. If two pairs share a key, the later one replaces the earlier.
            if (tuple2.second instanceof String) b.putString(tuple2.first, (String) tuple2.second);
            else if (tuple2.second instanceof Integer) b.putInt(tuple2.first, (int) tuple2.second);
            else if (tuple2.second instanceof Bundle) b.putBundle(tuple2.first, (Bundle) tuple2.second);
            else if (tuple2.second instanceof Parcelable) b.putParcelable(tuple2.first, (Parcelable) tuple2.second);
            else if (tuple2.second instanceof Short) b.putShort(tuple2.first, (short) tuple2.second);
            else if (tuple2.second instanceof Long) b.putLong(tuple2.first, (long) tuple2.second);
            else if (tuple2.second instanceof Float) b.putFloat(tuple2.first, (float) tuple2.second);
            else if (tuple2.second instanceof Double) b.putDouble(tuple2.first, (double) tuple2.second);
            else if (tuple2.second instanceof Boolean) b.putBoolean(tuple2.first, (boolean) tuple2.second);
            else if (tuple2.second instanceof CharSequence) b.putCharSequence(tuple2.first, (CharSequence) tuple2.second);
            else if (tuple2.second instanceof boolean[]) b.putBooleanArray(tuple2.first, (boolean[]) tuple2.second);
            else if (tuple2.second instanceof byte[]) b.putByteArray(tuple2.first, (byte[]) tuple2.second);
            else if (tuple2.second instanceof String[]) b.putStringArray(tuple2.first, (String[]) tuple2.second);
            else if (tuple2.second instanceof CharSequence[]) b.putCharSequenceArray(tuple2.first, (CharSequence[]) tuple2.second);
            else if (tuple2.second instanceof Parcelable[]) b.putParcelableArray(tuple2.first, (Parcelable[]) tuple2.second);
            else if (tuple2.second instanceof int[]) b.putIntArray(tuple2.first, (int[]) tuple2.second);
            else if (tuple2.second instanceof long[]) b.putLongArray(tuple2.first, (long[]) tuple2.second);
            else if (tuple2.second instanceof Byte) b.putByte(tuple2.first, (byte) tuple2.second);
            else if (tuple2.second instanceof Size) b.putSize(tuple2.first, (Size) tuple2.second);
            else if (tuple2.second instanceof SizeF) b.putSizeF(tuple2.first, (SizeF) tuple2.second);
            else throw new IllegalArgumentException("Cannot put " + tuple2.second + " into bundle");
        }

        // An empty array of pairs gives an empty Bundle.
        return b;
    }
}
