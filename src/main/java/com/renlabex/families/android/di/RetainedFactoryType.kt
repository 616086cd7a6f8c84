/*
 * Returns a cached instance per identifier, building it with constructor when none exists.
 */
package com.renlabex.families.android.di

interface RetainedFactoryType<Identifier, ResolvedType> {

    fun createOrResolve(identifier: Identifier, constructor: () -> ResolvedType): ResolvedType
}
