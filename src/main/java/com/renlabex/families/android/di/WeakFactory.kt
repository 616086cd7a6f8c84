package com.renlabex.families.android.di

import java.lang.ref.WeakReference

/**
 * Holds instances weakly: once nothing else references one, it may be collected and the next call
 * builds a new one.
 */
abstract class WeakFactory<Identifier, ResolvedType> : RetainedFactoryType<Identifier, ResolvedType> {

    private val store = mutableMapOf<Identifier, WeakReference<ResolvedType>>()

    override fun createOrResolve(identifier: Identifier, constructor: () -> ResolvedType): ResolvedType {
        return synchronized(this) {
            // Looks up under the lock so racing callers share one instance; entries for collected
            // instances stay in the map.
            store[identifier]?.get() ?: constructor().also {
                store[identifier] = WeakReference(it)
            }
        }
    }
}
