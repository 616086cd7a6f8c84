/*
 * Mirrors one string entry of a session's preferences file in a BehaviorRelay, seeded with the
 * stored string or an Optional of null when absent. Every later distinct value accepted is written
 * back asynchronously through apply. Readers take the current value or observe changes, and
 * dispose ends the write-back while the relay keeps accepting values.
 */
package com.renlabex.families.android.data.persistence.sharedpreferences

import android.content.Context

import com.jakewharton.rxrelay3.BehaviorRelay
import com.renlabex.families.android.data.persistence.MutableValue
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.unwrap

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.rxjava3.core.Observable

internal class SessionStoreStringValue(
        @ApplicationContext private val context: Context,
        private val sessionId: String,
        private val key: SessionStoreKey
) : MutableValue<String?> {

    /**
     * Preferences are read once at construction, so later changes made to the file by other code
     * are not seen here.
     */
    private val valueRelay: BehaviorRelay<Optional<String?>> = BehaviorRelay
            .createDefault<Optional<String?>>(Optional.ofNullable(context.sessionStorePreferences(sessionId).getString(key.key, null)))

    override val valueObservable: Observable<Optional<String?>>
        get() = valueRelay

    // Persists every change after the initial value read from preferences.
    private val disposable = valueRelay.skip(1)
            .distinctUntilChanged()
            .subscribe { context.sessionStorePreferences(sessionId).edit().putString(key.key, it.unwrap()).apply() }

    override var value: String?
        get() = valueRelay.value?.unwrap()
        set(value) {
            // Accepting a value equal to the previous one does not write again, because
            // distinctUntilChanged drops it.
            valueRelay.accept(Optional.ofNullable(value))
        }

    /**
     * After this, value and valueObservable still work, but nothing reaches preferences any more.
     */
    fun dispose() {
        disposable.dispose()
    }
}
