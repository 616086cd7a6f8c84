/*
 * Declares typed, observable reads of remote config entries addressed by RemoteConfigurableKey.
 */
package com.renlabex.families.android.data.persistence.remoteconfig

import com.renlabex.families.android.data.persistence.ObservableValue
import java.lang.reflect.Type

interface RemoteConfigurableStore {
    fun stringValue(key: RemoteConfigurableKey): ObservableValue<String>
    fun booleanValue(key: RemoteConfigurableKey): ObservableValue<Boolean>
    fun integerValue(key: RemoteConfigurableKey): ObservableValue<Long>
    /**
     * Returns the entry as T described by type. The reified extension builds type from a
     * TypeToken.
     */
    fun <T> value(key: RemoteConfigurableKey, type: Type): ObservableValue<T>
}
