/*
 * Adds a reified shortcut for typed session values and names the preferences file per session.
 */
@file:JvmName("SessionStoreKt")

package com.renlabex.families.android.data.persistence.sharedpreferences

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.reflect.TypeToken
import com.renlabex.families.android.data.persistence.MutableObjectValue

inline fun <reified T> SessionStore.value(key: SessionStoreKey): MutableObjectValue<T> {
    // The anonymous TypeToken subclass keeps T's generic arguments, such as List<String>, which
    // plain reflection would lose.
    val type = object : TypeToken<T>() {}.type
    return value(key, type)
}

/**
 * Each session id maps to its own private file, so destroying one session leaves the others' files
 * intact.
 */
internal fun Context.sessionStorePreferences(sessionId: String): SharedPreferences {
    return getSharedPreferences("SessionStore.${sessionId}", Context.MODE_PRIVATE)
}
