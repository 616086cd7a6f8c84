/*
 * Exposes a fake _data column through every column accessor of the cursor it wraps. The column is
 * appended after the real ones and always reads as null.
 */
package com.renlabex.families.android.utility;

import android.database.Cursor;
import android.database.CursorWrapper;
import android.provider.MediaStore;

import java.util.Arrays;

/**
 * Adds an empty `_data` column to a content provider's cursor when it has none: older apps receiving a shared
 * file look that column up and fail without it. Every other column is passed through.
 */
public class LegacyCompatCursorWrapper extends CursorWrapper {

    private static final String DATA = MediaStore.MediaColumns.DATA;

    /**
     * The index of the added column, or -1 when the wrapped cursor already has _data and nothing
     * is added.
     */
    private final int fakeDataColumn;

    public LegacyCompatCursorWrapper(Cursor cursor) {
        super(cursor);
        // For a cursor with 3 columns and no _data, the added column takes index 3 and the count
        // becomes 4.
        fakeDataColumn = cursor.getColumnIndex(DATA) < 0 ? cursor.getColumnCount() : -1;
    }

    @Override
    public int getColumnCount() {
        return super.getColumnCount() + (fakeDataColumn >= 0 ? 1 : 0);
    }

    @Override
    public int getColumnIndex(String columnName) {
        // The name is matched without regard to case, but only for the added column. Other names
        // go to the wrapped cursor as given.
        if (fakeDataColumn >= 0 && DATA.equalsIgnoreCase(columnName)) {
            return fakeDataColumn;
        }
        return super.getColumnIndex(columnName);
    }

    @Override
    public int getColumnIndexOrThrow(String columnName) throws IllegalArgumentException {
        if (fakeDataColumn >= 0 && DATA.equalsIgnoreCase(columnName)) {
            return fakeDataColumn;
        }
        return super.getColumnIndexOrThrow(columnName);
    }

    @Override
    public String getColumnName(int columnIndex) {
        return columnIndex == fakeDataColumn ? DATA : super.getColumnName(columnIndex);
    }

    @Override
    public String[] getColumnNames() {
        String[] names = super.getColumnNames();
        if (fakeDataColumn < 0) {
            return names;
        }
        // The copy is one slot longer, with the empty last slot at the added index, which is then
        // named.
        String[] withData = Arrays.copyOf(names, names.length + 1);
        withData[fakeDataColumn] = DATA;
        return withData;
    }

    @Override
    public String getString(int columnIndex) {
        // The added column has no value, so getString, isNull and getType all report null for it.
        return columnIndex == fakeDataColumn ? null : super.getString(columnIndex);
    }

    @Override
    public boolean isNull(int columnIndex) {
        return columnIndex == fakeDataColumn || super.isNull(columnIndex);
    }

    @Override
    public int getType(int columnIndex) {
        return columnIndex == fakeDataColumn ? Cursor.FIELD_TYPE_NULL : super.getType(columnIndex);
    }
}
