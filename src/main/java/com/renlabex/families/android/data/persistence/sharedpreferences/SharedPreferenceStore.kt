/*
 * Declares an app-wide store of typed mutable values looked up by key, which can be wiped
 * entirely.
 */
package com.renlabex.families.android.data.persistence.sharedpreferences

import com.renlabex.families.android.data.persistence.MutableObjectValue

import java.lang.reflect.Type

interface SharedPreferenceStore {
    fun destroy()
    fun <T> value(key: SharedPreferenceKey, type: Type): MutableObjectValue<T>
}
