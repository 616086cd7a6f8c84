/*
 * Opens a per-session SQLDelight database stored in a file named from the session id, and checks
 * the connection before handing it out. openDatabase builds a driver through createDriver, probes
 * it with validateConnection, and wraps it with createDatabase. If any step fails, it closes the
 * driver, deletes the file and builds a fresh one. The caller gets the Database together with the
 * driver as a Closeable, so it must close the second value when done.
 */
package com.renlabex.families.android.data.persistence.database

import android.content.Context
import android.database.Cursor

import androidx.sqlite.db.SupportSQLiteDatabase

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.sqldelight.ColumnAdapter
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.renlabex.families.android.Database
import com.renlabex.families.android.data.service.GeneralError
import com.renlabex.families.android.model.entity.Media

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.Closeable
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import notification.data.Notification

import timber.log.Timber

class SQLiteDatabaseOpenHelper(
    @ApplicationContext private val context: Context,
    private val gson: Gson
) : DatabaseOpenHelper {

    /**
     * Returns the Database with its driver. Closing the pair's second value closes the connection
     * the Database uses.
     */
    override fun openDatabase(sessionId: String): Pair<Database, Closeable> = createDriver(sessionId).run {
        try {
            // The probe is true only if sqlite_master returns at least one row. No rows, or an
            // exception from the query, sends control to the rebuild below.
            if (!validateConnection(this)) {
                throw GeneralError(Throwable("One is not equal to one, it is "))
            }
            createDatabase(this) to this
        } catch (throwable: Throwable) {

            Timber.e("Failed to open database, rebuilding. Cause $throwable")
            // The broken driver is closed before its file is deleted, so no open connection still
            // holds the file.
            close()
            deleteDatabase(sessionId)

            // The rebuild runs outside the try, so a second failure reaches the caller instead of
            // looping.
            createDriver(sessionId).let { driver ->
                createDatabase(driver) to driver
            }
        }
    }

    override fun deleteDatabase(sessionId: String) {
        context.deleteDatabase("${sessionId}_data.db")
    }

    private fun validateConnection(driver: SqlDriver): Boolean {
        var cursor: SqlCursor? = null
        return try {
            cursor = driver.executeQuery(
                identifier = null,
                sql = "SELECT name FROM sqlite_master LIMIT 1",
                parameters = 0
            )
            cursor.next()
        } finally {
            // The cursor is closed even when executeQuery or next throws; it stays null if the
            // query itself failed.
            cursor?.close()
        }
    }

    /**
     * The date columns share one adapter. The JSON columns each get an adapter typed by the column
     * type the generated Adapter expects.
     */
    private fun createDatabase(driver: SqlDriver) = Database(
        driver,
        Notification.Adapter(
            profile_mediumAdapter = mediaAdapter,
            created_atAdapter = dateAdapter,
            updated_atAdapter = dateAdapter,
            viewed_atAdapter = dateAdapter,
            storyAdapter = GsonColumnAdapter(gson),
            community_postAdapter = GsonColumnAdapter(gson),
            conversationAdapter = GsonColumnAdapter(gson),
            momentAdapter = GsonColumnAdapter(gson),
            noteAdapter = GsonColumnAdapter(gson),
            planning_cycleAdapter = GsonColumnAdapter(gson)
        )
    )

    private fun createDriver(sessionId: String): SqlDriver {
        return AndroidSqliteDriver(
            Database.Schema,
            context,
            "${sessionId}_data.db",
            callback = object : AndroidSqliteDriver.Callback(Database.Schema) {
                // Runs before the schema callbacks, so write-ahead logging, NORMAL sync and
                // foreign keys apply to every connection, including the first creation.
                override fun onConfigure(db: SupportSQLiteDatabase) {
                    // PRAGMA statements return a row, so they are run as a query
                    fun setPragma(pragma: String) {
                        val cursor: Cursor = db.query("PRAGMA $pragma")
                        cursor.moveToFirst()
                        cursor.close()
                    }

                    super.onConfigure(db)
                    db.enableWriteAheadLogging()
                    setPragma("synchronous = NORMAL")
                    db.setForeignKeyConstraintsEnabled(true)
                }
            }
        )
    }

    private val dateAdapter = object : ColumnAdapter<Date, String> {

        private val databaseDateTimeFormat: DateFormat by lazy {
            // Locale.US and UTC keep the text stable across devices. For example, the epoch Date
            // encodes as "1970-01-01 00:00:00.000".
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
        }

        // SimpleDateFormat is not thread-safe, so decode and encode both lock the one shared
        // instance.
        override fun decode(databaseValue: String): Date =
            synchronized(databaseDateTimeFormat) { databaseDateTimeFormat.parse(databaseValue) }
                ?: throw IllegalArgumentException("Unexpected date format $databaseValue")

        override fun encode(value: Date): String =
            synchronized(databaseDateTimeFormat) { databaseDateTimeFormat.format(value) }
    }

    private val mediaAdapter = GsonColumnAdapter<Media>(gson)

    private val mediaListAdapter = GsonColumnAdapter<List<Media>>(gson)
}

/**
 * The anonymous TypeToken subclass captures the reified T with its type arguments, so a generic
 * type such as List<Media> keeps its element type for Gson.
 */
private inline fun <reified T : Any> GsonColumnAdapter(gson: Gson): ColumnAdapter<T, String> =
    GsonColumnAdapter(gson, object : TypeToken<T>() {}.type)
