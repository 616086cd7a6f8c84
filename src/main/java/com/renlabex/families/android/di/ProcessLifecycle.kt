/*
 * Dagger qualifier for process lifecycle bindings; BINARY retention hides it from runtime
 * reflection.
 */
package com.renlabex.families.android.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ProcessLifecycle
