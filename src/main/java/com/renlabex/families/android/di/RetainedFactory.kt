package com.renlabex.families.android.di

/**
 * Keeps one instance per identifier for the factory's lifetime; entries are never removed.
 */
abstract class RetainedFactory<Identifier, ResolvedType> : RetainedFactoryType<Identifier, ResolvedType> {

    private val store = mutableMapOf<Identifier, ResolvedType>()

    override fun createOrResolve(identifier: Identifier, constructor: () -> ResolvedType): ResolvedType {
        // Both the read and the insert happen under the lock. A null result is not stored, so
        // the constructor runs again next call.
        return synchronized(this) {
            store.getOrPut(identifier) {
                constructor()
            }
        }
    }
}
