/*
 * Declares a store of typed mutable values looked up by session keys, which can be wiped as a
 * whole, plus a factory returning a store for a session id.
 */
package com.renlabex.families.android.data.persistence.sharedpreferences

import com.renlabex.families.android.data.persistence.MutableObjectValue

import java.lang.reflect.Type

interface SessionStore {
    fun destroy()
    fun <T> value(key: SessionStoreKey, type: Type): MutableObjectValue<T>

    interface Factory {
        fun get(sessionId: String): SessionStore
    }
}
