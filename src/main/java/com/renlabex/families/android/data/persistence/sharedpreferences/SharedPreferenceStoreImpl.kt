/*
 * Backs the app-wide preference store with a single SharedPreferences file, independent of any
 * session, caching one string value per key. Each value call wraps the cached string value with
 * Gson and the requested type into a fresh MutableObjectValue. Calls lock on the instance; destroy
 * disposes every cached value's write-back, empties the cache and clears the file synchronously.
 */
package com.renlabex.families.android.data.persistence.sharedpreferences

import android.content.Context

import com.google.gson.Gson
import com.renlabex.families.android.data.persistence.MutableObjectValue

import dagger.hilt.android.qualifiers.ApplicationContext

import java.lang.reflect.Type

class SharedPreferenceStoreImpl(
        @ApplicationContext private val context: Context,
        private val gson: Gson
) : SharedPreferenceStore {

    private val stringValues: MutableMap<SharedPreferenceKey, SharedPreferenceStringValue> = mutableMapOf()

    override fun <T> value(key: SharedPreferenceKey, type: Type): MutableObjectValue<T> {
        synchronized(this) {
            // Sharing one string value per key keeps a single relay and subscription however many
            // typed wrappers exist.
            val stringValue = stringValues.getOrPut(key) { SharedPreferenceStringValue(context, key) }
            return MutableObjectValue(gson, stringValue, type)
        }
    }

    override fun destroy() {
        synchronized(this) {
            // Disposing before clearing prevents wrappers still held elsewhere from re-populating
            // the file.
            stringValues.forEach { (_, value) -> value.dispose() }
            stringValues.clear()
            // commit, unlike apply, blocks until the file is cleared.
            context.sharePreferenceStorePreferences().edit().clear().commit()
        }
    }
}
