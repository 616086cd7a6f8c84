/*
 * Builds the Dagger networking graph: one shared OkHttpClient, Retrofit instances over it, and
 * factories for authenticated API objects. Two Set<Interceptor> multibindings feed the default
 * client: the unqualified set as application interceptors and the @NetworkInterceptor set as
 * network interceptors. Every other client is derived from that default through newBuilder, so it
 * shares its connection pool and settings and adds one auth interceptor. The converter and
 * call-adapter sets go into both the default Retrofit and each authed Retrofit, with the same base
 * URL. Authed clients are made per AuthenticationService by unscoped factories, while the base
 * objects are singletons.
 */
package com.renlabex.families.android.di.data.network

import com.renlabex.families.android.BuildConfig
import android.content.Context
import com.google.gson.Gson
import com.renlabex.families.android.data.api.Api
import com.renlabex.families.android.data.api.ApiImpl
import com.renlabex.families.android.data.api.AuthedOkHttpClientFactory
import com.renlabex.families.android.data.api.AuthedRetrofitFactory
import com.renlabex.families.android.data.api.GooglePlayProviderInstaller
import com.renlabex.families.android.data.api.RestHeaderInterceptor
import com.renlabex.families.android.data.api.UnauthedApi
import com.renlabex.families.android.data.api.UnauthedApiImpl
import com.renlabex.families.android.data.authentication.AuthenticationService
import com.renlabex.families.android.data.authentication.TransientAuthInterceptor
import com.renlabex.families.android.data.session.SessionService
import com.renlabex.families.android.utility.AcceptsLanguageInterceptor
import com.renlabex.families.android.utility.MultipleLookupDns
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.multibindings.ElementsIntoSet
import dagger.multibindings.IntoSet
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
internal class NetworkModule {

    @Provides
    @Singleton
    fun provideHttpCache(@ApplicationContext context: Context): Cache {
        val httpCacheDirectory = File(context.cacheDir, "rest_response_cache")
        // 10 * 1024 * 1024 = 10,485,760 bytes, which fits in Int and is widened to Long for Cache.
        val cacheSize = 10 * 1024 * 1024 // 10 MB
        return Cache(httpCacheDirectory, cacheSize.toLong())
    }

    @Provides
    @IntoSet
    fun provideRestInterceptor(): Interceptor = RestHeaderInterceptor()

    @Provides
    @IntoSet
    fun provideAcceptsLanguageInterceptor(): Interceptor = AcceptsLanguageInterceptor()

    @Provides
    @ElementsIntoSet
    @NetworkInterceptor
    fun providePrimeNetworkInterceptor(): Set<Interceptor> {
        return setOf()
    }

    /**
     * One instance per component, shared by the transient-authed client.
     */
    @Provides
    @Singleton
    fun provideTransientAuthInterceptor(sessionService: SessionService): TransientAuthInterceptor {
        return TransientAuthInterceptor(sessionService)
    }

    @Provides
    @Singleton
    fun provideDns(): Dns = MultipleLookupDns()

    @Provides
    @Singleton
    fun provideProviderInstaller(
        @ApplicationContext context: Context
    ): GooglePlayProviderInstaller {
        return GooglePlayProviderInstaller(context)
    }

    /**
     * Application interceptors run once per call. Network interceptors run for each request
     * actually sent on the network, including redirects and retries.
     */
    @Provides
    @DefaultOkHttpClient
    @Singleton
    fun provideDefaultOkHttpClient(
        interceptors: @JvmSuppressWildcards Set<Interceptor>,
        @NetworkInterceptor networkInterceptors: @JvmSuppressWildcards Set<Interceptor>,
        dns: Dns,
        // Not used directly; requested so the provider installer is created first.
        @Suppress("UNUSED_PARAMETER")
        unused: GooglePlayProviderInstaller
    ): OkHttpClient {
        return with (OkHttpClient.Builder()) {
            interceptors.forEach { interceptor ->
                addInterceptor(interceptor)
            }
            networkInterceptors.forEach { interceptor ->
                addNetworkInterceptor(interceptor)
            }
            dns(dns)
            // Only read and write timeouts are set, to 30 s. Connect and call timeouts keep
            // OkHttp's defaults.
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            build()
        }
    }

    /**
     * Unscoped, so each injection gets a new factory object. Every get call builds a new client
     * that shares the default client's pools.
     */
    @Provides
    fun provideAuthedOkHttpClientFactory(
        @DefaultOkHttpClient defaultOkHttpClient: OkHttpClient
    ): AuthedOkHttpClientFactory {
        return object : AuthedOkHttpClientFactory {
            override fun get(authenticationService: AuthenticationService): OkHttpClient {
                return with (defaultOkHttpClient.newBuilder()) {
                    // AuthenticationService is passed to addInterceptor, so it must be an
                    // Interceptor. Appended after the inherited interceptors, it runs last among
                    // the application interceptors.
                    addInterceptor(authenticationService)
                    build()
                }
            }
        }
    }

    /**
     * Unlike the per-service authed clients, this client is a single singleton built around the
     * shared TransientAuthInterceptor.
     */
    @Provides
    @TransientAuthedOkHttpClient
    @Singleton
    fun provideTransientAuthedOkHttpClient(
        @DefaultOkHttpClient defaultOkHttpClient: OkHttpClient,
        transientAuthInterceptor: TransientAuthInterceptor
    ): OkHttpClient {
        return with (defaultOkHttpClient.newBuilder()) {
            addInterceptor(transientAuthInterceptor)
            build()
        }
    }

    @Provides
    @DefaultRetrofit
    @Singleton
    fun provideDefaultRetrofit(
        @DefaultOkHttpClient okHttpClient: OkHttpClient,
        converters: @JvmSuppressWildcards Set<Converter.Factory>,
        callAdapters: @JvmSuppressWildcards Set<CallAdapter.Factory>
    ): Retrofit {
        return with (Retrofit.Builder()) {
            // Retrofit.Builder rejects a base URL whose path does not end in '/', so API_V3_URL
            // must end with one.
            baseUrl(BuildConfig.API_V3_URL)
            // Retrofit asks converter and call-adapter factories in the order they were added, so
            // if these sets grow, the set's iteration order decides which factory handles a type.
            converters.forEach { converter ->
                addConverterFactory(converter)
            }
            callAdapters.forEach { callAdapter ->
                addCallAdapterFactory(callAdapter)
            }
            client(okHttpClient)
            build()
        }
    }

    @Provides
    @IntoSet
    @Singleton
    fun provideGsonConverterFactory(gson: Gson): Converter.Factory {
        return GsonConverterFactory.create(gson)
    }

    /**
     * The RxJava 1 and RxJava 3 adapters are both registered, so service methods can return either
     * library's types. Each adapter takes only its own types.
     */
    @Provides
    @IntoSet
    @Singleton
    fun provideRxJavaCallAdapterFactory(): CallAdapter.Factory {
        return RxJavaCallAdapterFactory.create()
    }

    @Provides
    @IntoSet
    @Singleton
    fun provideRxJava3CallAdapterFactory(): CallAdapter.Factory {
        return RxJava3CallAdapterFactory.create()
    }

    /**
     * Repeats the default Retrofit setup but takes the client as an argument, so each authed
     * client gets its own Retrofit.
     */
    @Provides
    fun provideAuthedRetrofitFactory(
        converters: @JvmSuppressWildcards Set<Converter.Factory>,
        callAdapters: @JvmSuppressWildcards Set<CallAdapter.Factory>
    ): AuthedRetrofitFactory {
        return object : AuthedRetrofitFactory {
            override fun get(okHttpClient: OkHttpClient): Retrofit {
                return with (Retrofit.Builder()) {
                    baseUrl(BuildConfig.API_V3_URL)
                    converters.forEach { converter ->
                        addConverterFactory(converter)
                    }
                    callAdapters.forEach { callAdapter ->
                        addCallAdapterFactory(callAdapter)
                    }
                    client(okHttpClient)
                    build()
                }
            }
        }
    }

    @Provides
    @Singleton
    fun provideUnauthedApi(
        @DefaultOkHttpClient
        okHttpClient: OkHttpClient,
        @DefaultRetrofit
        retrofit: Retrofit
    ): UnauthedApi {
        // The client and the Retrofit passed here are the same default instance.
        return UnauthedApiImpl(okHttpClient, retrofit)
    }

    @Provides
    fun provideApiFactory(
        authedOkHttpClientFactory: AuthedOkHttpClientFactory,
        authedRetrofitFactory: AuthedRetrofitFactory
    ): Api.Factory {
        return object : Api.Factory {
            override fun get(authenticationService: AuthenticationService): Api {
                // The client is built first so that ApiImpl and its Retrofit share one instance.
                // Each get call creates a new client and a new Retrofit.
                val okHttpClient = authedOkHttpClientFactory.get(authenticationService)
                return ApiImpl(okHttpClient, authedRetrofitFactory.get(okHttpClient))
            }
        }
    }
}
