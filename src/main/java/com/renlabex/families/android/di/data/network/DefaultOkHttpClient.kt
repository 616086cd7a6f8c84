/*
 * Dagger qualifier for the shared base OkHttpClient that NetworkModule builds and other clients
 * extend.
 */
package com.renlabex.families.android.di.data.network

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultOkHttpClient
