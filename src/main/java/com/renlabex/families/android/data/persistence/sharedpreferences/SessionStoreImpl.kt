/*
 * Backs a session store with one SharedPreferences file per session id, keeping one cached string
 * value per key. Each value call wraps that string value, together with Gson and the requested
 * type, in a new MutableObjectValue. Both methods lock on the instance, so the map is not read and
 * changed at once by them. destroy stops every cached value from writing, forgets them and empties
 * the session's file.
 */
package com.renlabex.families.android.data.persistence.sharedpreferences

import android.content.Context

import com.google.gson.Gson
import com.renlabex.families.android.data.persistence.MutableObjectValue

import dagger.hilt.android.qualifiers.ApplicationContext

import java.lang.reflect.Type

class SessionStoreImpl(
        @ApplicationContext private val context: Context,
        private val gson: Gson,
        private val sessionId: String
) : SessionStore {

    /**
     * Filled lazily by value and emptied only by destroy; keys are compared by equality, so
     * data-class keys with equal fields share an entry.
     */
    private val stringValues: MutableMap<SessionStoreKey, SessionStoreStringValue> = mutableMapOf()

    override fun <T> value(key: SessionStoreKey, type: Type): MutableObjectValue<T> {
        synchronized(this) {
            // Reusing the cached string value means every typed wrapper for the same key shares
            // one relay and one write-back subscription.
            val stringValue = stringValues.getOrPut(key) { SessionStoreStringValue(context, sessionId, key) }
            return MutableObjectValue(gson, stringValue, type)
        }
    }

    override fun destroy() {
        synchronized(this) {
            // Disposing first keeps value objects still held by callers from writing back into the
            // file after it is cleared.
            stringValues.forEach { (_, value) -> value.dispose() }
            stringValues.clear()
            // commit runs synchronously, so the file is already empty when destroy returns.
            context.sessionStorePreferences(sessionId).edit().clear().commit()
        }
    }
}
