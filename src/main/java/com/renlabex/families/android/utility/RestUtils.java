package com.renlabex.families.android.utility;

import android.content.Context;

import androidx.annotation.NonNull;

import com.renlabex.families.android.BuildConfig;
import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.api.OAuth;
import com.renlabex.families.android.data.api.Api;
import com.renlabex.families.android.data.api.UnauthedApi;
import com.renlabex.families.android.data.session.Session;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The REST services for the older code: the active session's Api (authed), the unauthed Api, and
 * services created on the active session's client.
 */
public final class RestUtils {

    private static FamiliesApp app;

    private RestUtils() {
        // No instances.
    }

    static void onCreate(@NonNull Context context) {
        app = (FamiliesApp) context.getApplicationContext();
    }

    /**
     * The active session's Api. Throws IllegalStateException when no session is active.
     */
    @NonNull
    public static Api api() {
        Session session = app.sessionService().getActiveSessionObservable().blockingFirst().orElse(null);
        if (session == null) {
            throw new IllegalStateException("No active session");
        }
        return session.getApi();
    }

    @NonNull
    public static UnauthedApi unauthedApi() {
        return app.unauthedApi();
    }

    /** `service` on the active session's authed client. */
    @NonNull
    public static <T> T create(@NonNull Class<T> service) {
        return retrofit().create(service);
    }

    /**
     * `service` on the active session's authed client, for the endpoints of the app's own API; that
     * API and the rest share one base URL, so this is the same as {@link #create(Class)}.
     */
    @NonNull
    public static <T> T createRenlabex(@NonNull Class<T> service) {
        return create(service);
    }

    /** The OAuth endpoints, which need no session. */
    @NonNull
    public static OAuth createOAuth() {
        return unauthedApi().getOauth();
    }

    private static Retrofit retrofit() {
        return new Retrofit.Builder()
            .baseUrl(BuildConfig.API_V3_URL)
            .client(api().getHttpClient())
            .addConverterFactory(GsonConverterFactory.create(JsonUtils.gson()))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build();
    }
}
