/*
 * Dagger qualifier for an authenticated OkHttpClient binding, kept in class files.
 */
package com.renlabex.families.android.di.data.network

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AuthedOkHttpClient
