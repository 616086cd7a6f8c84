/*
 * Extends the AndroidX FileProvider so that every query result is returned wrapped in a
 * LegacyCompatCursorWrapper; all other provider behavior is inherited.
 */
package com.renlabex.families.android.utility;

import android.database.Cursor;
import android.net.Uri;

public final class FileProvider extends androidx.core.content.FileProvider {
  @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
    return new LegacyCompatCursorWrapper(cursor);
  }
}
