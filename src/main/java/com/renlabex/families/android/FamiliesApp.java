package com.renlabex.families.android;

import androidx.annotation.NonNull;

import com.renlabex.families.android.data.api.UnauthedApi;
import com.renlabex.families.android.data.service.Daemon;
import com.renlabex.families.android.data.service.user.FamiliesUserService;
import com.renlabex.families.android.data.session.FamiliesSessionMigrator;
import com.renlabex.families.android.data.session.SessionService;
import com.renlabex.families.android.di.data.network.TransientAuthedOkHttpClient;
import com.renlabex.families.android.utility.Utils;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;

import dagger.hilt.android.HiltAndroidApp;
import okhttp3.OkHttpClient;

/**
 * The application: owns the dependency graph, migrates stored sessions, starts the daemons and the
 * older utilities, and gives the older code static access to itself.
 */
@HiltAndroidApp
public class FamiliesApp extends Hilt_FamiliesApp {

    private static FamiliesApp app;

    @Inject Provider<Set<Daemon>> daemonProvider;

    @Inject FamiliesSessionMigrator sessionMigrator;

    @Inject Provider<SessionService> sessionServiceProvider;

    @Inject Provider<FamiliesUserService> userServiceProvider;

    @Inject Provider<UnauthedApi> unauthedApiProvider;

    @Inject @TransientAuthedOkHttpClient Provider<OkHttpClient> transientAuthedOkHttpClientProvider;

    @NonNull
    public static FamiliesApp getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        app = this;
        // Injects the fields above first.
        super.onCreate();

        // Stored sessions are brought up to this version before anything reads them.
        sessionMigrator.migrate();

        for (Daemon daemon : daemonProvider.get()) {
            daemon.start();
        }

        Utils.onCreate(this);
    }

    @NonNull
    public SessionService sessionService() {
        return sessionServiceProvider.get();
    }

    @NonNull
    public FamiliesUserService getUserService() {
        return userServiceProvider.get();
    }

    @NonNull
    public UnauthedApi unauthedApi() {
        return unauthedApiProvider.get();
    }

    /**
     * The client that follows the active session's credentials (used where requests are made
     * outside the Api services, e.g. images and web pages).
     */
    @NonNull
    public OkHttpClient transientAuthedOkHttpClient() {
        return transientAuthedOkHttpClientProvider.get();
    }
}
