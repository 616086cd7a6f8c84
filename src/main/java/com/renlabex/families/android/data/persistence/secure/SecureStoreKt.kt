/*
 * Adds a reified value overload that builds the Type from a TypeToken and keeps T's generic
 * arguments.
 */
@file:JvmName("SecureStoreKt")

package com.renlabex.families.android.data.persistence.secure

import com.google.gson.reflect.TypeToken
import com.renlabex.families.android.data.persistence.MutableObjectValue

inline fun <reified T>SecureStore.value(key: SecureStoreKey): MutableObjectValue<T> =
    value<T>(key, object : TypeToken<T>() {}.type)
