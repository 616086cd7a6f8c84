/*
 * Binds the app's storage interfaces to their implementations in the singleton component. Each
 * provider takes the shared Gson, and all of them except the remote config store also take the
 * application context. Every binding is created once and reused. This includes the session store
 * factory, although its get() still builds a new SessionStoreImpl on each call.
 */
package com.renlabex.families.android.di.data

import android.content.Context
import com.google.gson.Gson
import com.renlabex.families.android.data.persistence.remoteconfig.RemoteConfigurableStore
import com.renlabex.families.android.data.persistence.remoteconfig.RemoteConfigurableStoreImpl
import com.renlabex.families.android.data.persistence.secure.SecureStore
import com.renlabex.families.android.data.persistence.secure.SecureStoreImpl
import com.renlabex.families.android.data.persistence.sharedpreferences.SessionStore
import com.renlabex.families.android.data.persistence.sharedpreferences.SessionStoreImpl
import com.renlabex.families.android.data.persistence.sharedpreferences.SharedPreferenceStore
import com.renlabex.families.android.data.persistence.sharedpreferences.SharedPreferenceStoreImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
class StorageModule {

    @Provides
    @Singleton
    fun provideSecureStore(@ApplicationContext context: Context, gson: Gson): SecureStore {
        return SecureStoreImpl(context, gson)
    }

    /**
     * Each session id gets its own store, named after it.
     */
    @Provides
    @Singleton
    fun provideSessionStoreFactory(@ApplicationContext context: Context, gson: Gson): SessionStore.Factory {
        return object : SessionStore.Factory {
            /**
             * There is no cache here, so two calls with the same session id return two separate
             * store objects for that id.
             */
            override fun get(sessionId: String): SessionStore = SessionStoreImpl(context, gson, sessionId)
        }
    }

    @Provides
    @Singleton
    fun provideSharedPreferenceStore(@ApplicationContext context: Context, gson: Gson): SharedPreferenceStore {
        return SharedPreferenceStoreImpl(context, gson)
    }

    @Provides
    @Singleton
    fun provideRemoteConfigurableStore(gson: Gson): RemoteConfigurableStore {
        // Takes no context, so building it needs nothing from Android.
        return RemoteConfigurableStoreImpl(gson)
    }
}
