/*
 * Forms the base for table access objects: subclasses supply onCreate and onUpgrade for their
 * table. Mapper and Creator define row-to-object and object-to-row conversions. The static helpers
 * read one named column from the cursor's current row.
 */
package com.renlabex.families.android.model.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renlabex.families.android.utility.DateUtils;

import java.util.Date;

import timber.log.Timber;

public abstract class Dao {

    protected interface Mapper<T> {
        T map(Cursor cursor);
    }

    protected interface Creator<T> {
        ContentValues contentValues(T item);
    }

    public abstract void onCreate(SQLiteDatabase db);
    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when the column is not in the cursor,
     * and all four helpers below go through it.
     */
    protected static String getString(Cursor cursor, String columnName) {
        return cursor.getString(cursor.getColumnIndexOrThrow(columnName));
    }

    /**
     * Any nonzero integer counts as true; for example, 1 and 2 both give true.
     */
    protected static boolean getBoolean(Cursor cursor, String columnName) {
        return getInt(cursor, columnName) != 0;
    }

    protected static long getLong(Cursor cursor, String columnName) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(columnName));
    }

    protected static int getInt(Cursor cursor, String columnName) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(columnName));
    }

    /**
     * A null or unparsable value yields the current time instead of null; only the unparsable case
     * is logged.
     */
    protected static Date getDate(Cursor cursor, String columnName) {
        String dateString = getString(cursor, columnName);

        if (dateString != null) {
            Date date = DateUtils.fromISO8601String(dateString);

            if (date != null) return date;

            Timber.w("Failed to getDate(%s)", dateString);
        }

        return new Date();
    }

    /**
     * Unchecked, so insert methods can signal failure without declaring it.
     */
    public static class InsertionException extends RuntimeException {
    }

}
