/*
 * Wires session handling: one UserSessionService, also added to the daemon set, creates sessions
 * through a factory that builds each UserSession from shared stores, API factories and the
 * database helper. Each session gets a callback that destroys it through that same service,
 * reached through a Provider because the service itself needs the factory. Authentication services
 * are built on demand from a credentials value and a destroy callback. The migrator and database
 * helper complete the session graph.
 */
package com.renlabex.families.android.di.data

import android.content.Context

import com.google.gson.Gson
import com.renlabex.families.android.data.api.Api
import com.renlabex.families.android.data.api.UnauthedApi
import com.renlabex.families.android.data.authentication.AuthenticationService
import com.renlabex.families.android.data.authentication.OAuthAuthenticationService
import com.renlabex.families.android.data.persistence.MutableObjectValue
import com.renlabex.families.android.data.persistence.database.DatabaseOpenHelper
import com.renlabex.families.android.data.persistence.database.SQLiteDatabaseOpenHelper
import com.renlabex.families.android.data.persistence.secure.SecureStore
import com.renlabex.families.android.data.persistence.sharedpreferences.SessionStore
import com.renlabex.families.android.data.service.Daemon
import com.renlabex.families.android.data.service.user.FamiliesUserService
import com.renlabex.families.android.data.session.FamiliesSessionMigrator
import com.renlabex.families.android.data.session.Session
import com.renlabex.families.android.data.session.SessionRegistrar
import com.renlabex.families.android.data.session.SessionService
import com.renlabex.families.android.data.session.UserSession
import com.renlabex.families.android.data.session.UserSessionService
import com.renlabex.families.android.model.OAuthCredential
import com.renlabex.families.android.utility.migration.ApplicationVersionMigrator

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.multibindings.IntoSet

import javax.inject.Provider
import javax.inject.Singleton

@Module
interface SessionModule {

    @Binds
    @IntoSet
    fun bindSessionServiceAsDaemon(impl: SessionService): Daemon

    companion object {

        /**
         * Scoped so the daemon entry, the migrator and each session's destroy callback all reach
         * one service.
         */
        @Provides
        @Singleton
        fun provideSessionService(
            secureStore: SecureStore,
            sessionRegistrar: SessionRegistrar,
            sessionFactory: Session.Factory,
            sessionStoreFactory: SessionStore.Factory
        ): SessionService {
            return UserSessionService(secureStore, sessionRegistrar, sessionFactory, sessionStoreFactory)
        }

        // The UserSession companion object is the registrar; it is already a single instance,
        // so no @Singleton is needed here.
        @Provides
        fun provideSessionRegistrar(): SessionRegistrar = UserSession

        // Creates a UserSession for each session id, sharing the injected dependencies.
        @Provides
        @Singleton
        fun provideSessionFactory(
            sessionStoreFactory: SessionStore.Factory,
            secureStore: SecureStore,
            authenticationServiceFactory: AuthenticationService.Factory,
            apiFactory: Api.Factory,
            databaseOpenHelper: DatabaseOpenHelper,
            sessionService: Provider<SessionService>
        ): Session.Factory {
            // The anonymous factory captures the injected dependencies; each get call constructs a
            // new UserSession, so two calls with the same id return two distinct objects.
            return object : Session.Factory {
                override fun get(sessionId: String): Session {
                    // The trailing lambda is the session's destroy callback. It calls
                    // sessionService.get() only when run, which breaks the cycle where
                    // SessionService needs Session.Factory and this factory needs SessionService;
                    // injecting SessionService directly would make Dagger reject the graph as
                    // cyclic. Example: a session built with id "a" that runs its callback calls
                    // destroy("a") on the singleton service.
                    return UserSession(
                        sessionId,
                        sessionStoreFactory,
                        secureStore,
                        authenticationServiceFactory,
                        apiFactory,
                        databaseOpenHelper
                    ) { sessionService.get().destroy(sessionId) }
                }
            }
        }

        /**
         * Unscoped, so each injection gets a new factory; every get call returns a new
         * OAuthAuthenticationService bound to the given credentials value and destroy callback.
         */
        @Provides
        fun provideAuthenticationServiceFactory(unauthedApi: UnauthedApi): AuthenticationService.Factory {
            return object : AuthenticationService.Factory {
                override fun get(
                    credentialsValue: MutableObjectValue<OAuthCredential?>,
                    destroySession: () -> Unit
                ): AuthenticationService {
                    // The three trailing strings are constants, so every authentication service
                    // built here uses the same client values.
                    return OAuthAuthenticationService(
                        credentialsValue,
                        destroySession,
                        unauthedApi,
                        "families_android",
                        "YOUR_OAUTH_CLIENT_ID",
                        "YOUR_OAUTH_CLIENT_SECRET"
                    )
                }
            }
        }

        /**
         * Unscoped: each injection builds a new migrator, although the session service, user
         * service, version migrator and Gson it receives come from singleton bindings.
         */
        @Provides
        fun provideFamiliesSessionMigrator(
            @ApplicationContext context: Context,
            applicationVersionMigrator: ApplicationVersionMigrator,
            gson: Gson,
            sessionService: SessionService,
            userService: FamiliesUserService
        ): FamiliesSessionMigrator {
            return FamiliesSessionMigrator(context, applicationVersionMigrator, gson, sessionService, userService)
        }

        @Provides
        @Singleton
        fun provideDatabaseOpenHelper(
            @ApplicationContext context: Context,
            gson: Gson
        ): DatabaseOpenHelper {
            return SQLiteDatabaseOpenHelper(context, gson)
        }
    }
}
