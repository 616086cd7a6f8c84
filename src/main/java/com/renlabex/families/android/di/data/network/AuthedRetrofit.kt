/*
 * Dagger qualifier that tells an authenticated Retrofit binding apart from other Retrofit
 * bindings.
 */
package com.renlabex.families.android.di.data.network

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AuthedRetrofit
