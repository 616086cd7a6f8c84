/*
 * Declares encrypted key-value storage that hands out typed mutable values, plus destroy to wipe
 * everything.
 */
package com.renlabex.families.android.data.persistence.secure

import com.renlabex.families.android.data.persistence.MutableObjectValue
import java.lang.reflect.Type

interface SecureStore {

    fun <T> value(key: SecureStoreKey, type: Type): MutableObjectValue<T>
    fun destroy()
}
