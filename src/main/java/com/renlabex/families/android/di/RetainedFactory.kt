package com.renlabex.families.android.di

/**
 * Keeps one instance per identifier for the factory's lifetime; entries are never removed.
 */
abstract class RetainedFactory<Identifier, ResolvedType> : RetainedFactoryType<Identifier, ResolvedType> {

    private val store = mutableMapOf<Identifier, ResolvedType>()

    override fun createOrResolve(identifier: Identifier, constructor: () -> ResolvedType): ResolvedType {
        // Lock-free read first; getOrPut rechecks under the lock. A null result is not stored, so
        // the constructor runs again next call.
        return store[identifier] ?: synchronized(this) {
            store.getOrPut(identifier) {
                constructor()
            }
        }
    }
}
