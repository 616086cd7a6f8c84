/*
 * Provides a reified helper for typed app-wide values and names the one file behind the store.
 */
@file:JvmName("SharedPreferenceStoreKt")

package com.renlabex.families.android.data.persistence.sharedpreferences

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.reflect.TypeToken
import com.renlabex.families.android.data.persistence.MutableObjectValue

inline fun <reified T> SharedPreferenceStore.value(key: SharedPreferenceKey): MutableObjectValue<T> {
    // The anonymous subclass captures T's full generic type for Gson, so List<String> stays
    // distinct from List<Int>.
    val type = object : TypeToken<T>() {}.type
    return value(key, type)
}

internal fun Context.sharePreferenceStorePreferences(): SharedPreferences {
    // A fixed file name means every caller shares one file, and destroy wipes it for the whole
    // app.
    return getSharedPreferences("SharedPreferenceStore", Context.MODE_PRIVATE)
}
