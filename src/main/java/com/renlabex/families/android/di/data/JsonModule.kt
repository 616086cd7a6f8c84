/*
 * Exposes the JsonUtils Gson as a singleton, used by the session migrator and database helper.
 */
package com.renlabex.families.android.di.data

import com.google.gson.Gson
import com.renlabex.families.android.utility.JsonUtils

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class JsonModule {

    @Provides
    @Singleton
    fun provideGson(): Gson {
        return JsonUtils.gson()
    }

}
