/*
 * Provides a single AndroidApplicationVersionMigrator built with the application context and typed
 * as the ApplicationVersionMigrator interface, so consumers such as the session migrator depend
 * only on that interface.
 */
package com.renlabex.families.android.di.data

import android.content.Context

import com.renlabex.families.android.utility.migration.AndroidApplicationVersionMigrator
import com.renlabex.families.android.utility.migration.ApplicationVersionMigrator

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
class MigrationModule {

    @Singleton
    @Provides
    fun provideApplicationVersionMigrator(
        @ApplicationContext context: Context
    ): ApplicationVersionMigrator {
        return AndroidApplicationVersionMigrator(context)
    }
}
