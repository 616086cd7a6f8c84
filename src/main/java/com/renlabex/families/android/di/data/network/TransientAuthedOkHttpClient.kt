/*
 * Dagger qualifier for the OkHttpClient that extends the default client with
 * TransientAuthInterceptor.
 */
package com.renlabex.families.android.di.data.network

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class TransientAuthedOkHttpClient
