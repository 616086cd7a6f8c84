/*
 * Reads Firebase Remote Config entries as streams. remoteValue maps each updated config emitted by
 * RemoteConfigUtils to the entry for one key. Each public method converts that entry to its type,
 * wraps it in Optional and exposes the stream through asObservableValue. Nothing is cached, so
 * each call builds a new chain.
 */
package com.renlabex.families.android.data.persistence.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.gson.Gson
import com.renlabex.families.android.data.persistence.ObservableValue
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.RemoteConfigUtils
import com.renlabex.families.android.utility.extension.rx.filterNull
import com.renlabex.families.android.utility.extension.rx.toV3ObservableOptional
import io.reactivex.rxjava3.core.Observable
import java.lang.reflect.Type

class RemoteConfigurableStoreImpl(private val gson: Gson) : RemoteConfigurableStore {

    override fun stringValue(key: RemoteConfigurableKey): ObservableValue<String> {
        return remoteValue(key)
            .map { Optional.of(it.asString()) }
            .distinctUntilChanged()
            .asObservableValue()
    }

    override fun booleanValue(key: RemoteConfigurableKey): ObservableValue<Boolean> {
        return remoteValue(key)
            .map { Optional.of(it.asBoolean()) }
            .distinctUntilChanged()
            .asObservableValue()
    }

    override fun integerValue(key: RemoteConfigurableKey): ObservableValue<Long> {
        return remoteValue(key)
            .map { Optional.of(it.asLong()) }
            .distinctUntilChanged()
            .asObservableValue()
    }

    /**
     * Compares the raw string before parsing, so the JSON is parsed again only when the text
     * changes. fromJson may return null, hence ofNullable. A malformed string throws inside map
     * and ends the stream with an error.
     */
    override fun <T> value(key: RemoteConfigurableKey, type: Type): ObservableValue<T> {
        return remoteValue(key)
            .map { it.asString() }
            .distinctUntilChanged()
            .map { string ->
                Optional.ofNullable(gson.fromJson<T>(string, type))
            }
            .asObservableValue()
    }

    /**
     * Converts the update stream to RxJava 3 optionals, drops absent configs, then looks up
     * key.key.
     */
    private fun remoteValue(key: RemoteConfigurableKey): Observable<FirebaseRemoteConfigValue> {
        return RemoteConfigUtils.getUpdatedRemoteConfigObservable()
            .toV3ObservableOptional()
            .filterNull()
            .map { it.getValue(key.key) }
    }
}
