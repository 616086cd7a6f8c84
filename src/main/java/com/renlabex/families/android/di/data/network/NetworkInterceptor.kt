/*
 * Dagger qualifier for the interceptor set that NetworkModule adds with addNetworkInterceptor, not
 * addInterceptor.
 */
package com.renlabex.families.android.di.data.network

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class NetworkInterceptor
