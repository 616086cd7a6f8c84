/*
 * Holds one secure string in a BehaviorRelay seeded from preferences. A subscription kept until
 * dispose writes later changes back.
 */
package com.renlabex.families.android.data.persistence.secure

import android.content.SharedPreferences
import com.jakewharton.rxrelay3.BehaviorRelay
import com.renlabex.families.android.data.persistence.MutableValue
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.unwrap
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

internal class SecureStoreStringValue(
    private val secureStorePreferences: SharedPreferences,
    private val key: SecureStoreKey
) : MutableValue<String?> {

    private val valueRelay: BehaviorRelay<Optional<String?>> = BehaviorRelay.createDefault(
        Optional.ofNullable(secureStorePreferences.getString(key.key, null))
    )

    /**
     * Setting only emits on the relay; the subscription below does the persisting.
     */
    override var value: String?
        get() = valueRelay.value?.unwrap()
        set(newValue) = valueRelay.accept(Optional.ofNullable(newValue))

    override val valueObservable: Observable<Optional<String?>> get() = valueRelay

    /**
     * Declared after valueRelay, so the relay exists when this subscribes. skip(1) avoids
     * rewriting the seed and distinctUntilChanged drops repeats. putString with null removes the
     * entry, and apply writes asynchronously.
     */
    private val disposable: Disposable = valueObservable
        .skip(1)
        .distinctUntilChanged()
        .subscribe { value ->
            secureStorePreferences.edit().putString(key.key, value.unwrap()).apply()
        }

    fun dispose() {
        disposable.dispose()
    }
}
