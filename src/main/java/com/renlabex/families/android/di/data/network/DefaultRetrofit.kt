/*
 * Dagger qualifier for the Retrofit that NetworkModule builds on the default client, with no auth
 * interceptor.
 */
package com.renlabex.families.android.di.data.network

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultRetrofit
