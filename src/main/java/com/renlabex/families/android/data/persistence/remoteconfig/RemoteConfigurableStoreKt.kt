/*
 * Adds a reified shortcut for typed remote config reads, and an adapter that exposes an Observable
 * of Optional as an ObservableValue.
 */
@file:JvmName("RemoteConfigurableStoreKt")

package com.renlabex.families.android.data.persistence.remoteconfig

import com.google.gson.reflect.TypeToken
import com.renlabex.families.android.data.persistence.ObservableValue
import com.renlabex.families.android.utility.Optional
import io.reactivex.rxjava3.core.Observable

/**
 * The anonymous TypeToken subclass keeps T's generic arguments, so List<Int> stays List<Int>
 * rather than a raw List.
 */
inline fun <reified T>RemoteConfigurableStore.value(key: RemoteConfigurableKey): ObservableValue<T> =
    value<T>(key, object : TypeToken<T>() {}.type)

/**
 * The getter returns the receiver itself, so each subscriber subscribes upstream on its own.
 */
fun <T> Observable<Optional<T>>.asObservableValue(): ObservableValue<T> {
    return object : ObservableValue<T> {
        override val valueObservable: Observable<Optional<T>>
            get() = this@asObservableValue
    }
}
