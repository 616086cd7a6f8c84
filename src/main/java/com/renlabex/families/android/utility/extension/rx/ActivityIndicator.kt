package com.renlabex.families.android.utility.extension.rx

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable

/**
 * Thread-safe loading state accumulator.
 *
 * It allows you to keep track of one or many independently-triggered states of activity in a
 * single aggregated Observable. This allows you to prevent doubling-up on user actions by
 * checking for tracked ongoing activity before enqueuing additional actions, etc.
 *
 * Use [trackActivity] to subject Rx streams to the indicator. You can grab a
 * subscription-local instance of the live state via [ActivityIndicator.asObservable]
 */
class ActivityIndicator {

    /**
     * Count of tracked subscriptions currently active. It starts at 0, so a fresh indicator
     * reports not loading.
     */
    private val relay = BehaviorRelay.createDefault(0)
    /**
     * Loading is true while at least one is active. Repeats are suppressed, so going from 1 to 2
     * doesn't emit true again.
     */
    private val loading = relay.map { it > 0 }.distinctUntilChanged()

    internal fun <T : Any> trackActivityOfObservable(source: Observable<T>): Observable<T> {
        // Each subscription adds one and removes one when it ends or is disposed, so the count
        // stays balanced.
        return Observable.using({ increment() }, { source }, { decrement() })
    }

    private fun increment() {
        synchronized(this) {
            // The lock makes the read and write one step, so concurrent calls can't lose a count.
            relay.accept(relay.value!! + 1)
        }
    }

    private fun decrement() {
        synchronized(this) {
            relay.accept(relay.value!! - 1)
        }
    }

    fun asObservable(): Observable<Boolean> = loading
}
