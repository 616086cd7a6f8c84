/*
 * Opens or deletes a Database per session id. The returned Closeable releases the opened database.
 */
package com.renlabex.families.android.data.persistence.database

import com.renlabex.families.android.Database
import java.io.Closeable

interface DatabaseOpenHelper {
  fun openDatabase(sessionId: String): Pair<Database, Closeable>
  fun deleteDatabase(sessionId: String)
}
