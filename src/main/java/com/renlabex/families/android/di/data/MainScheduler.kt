/*
 * Qualifier selecting the Android main-thread scheduler binding from ExecutionModule.
 */
package com.renlabex.families.android.di.data

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MainScheduler
