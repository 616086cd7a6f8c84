package com.renlabex.families.android;

import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.fragment.login.LoginWorkerFragment;
import com.renlabex.families.android.model.OAuthCredential;
import com.renlabex.families.android.model.request.oauth.OAuthPasswordRequest;
import com.renlabex.families.android.model.response.oauth.OAuthCredentialResponse;
import com.renlabex.families.android.model.response.UserResponse;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.RestUtils;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** The backend replacement (stubs/backend) on the port of BuildConfig.API_HOST (127.0.0.1:3000), shared by the tests. */
public final class TestBackend {
    private static Backend backend;

    private TestBackend() { }

    public static synchronized Backend get() {
        // Another test run on this machine may hold the port: wait for it, up to ten minutes.
        for (int tries = 0; backend == null; tries++) {
            try {
                backend = Backend.start(Integer.parseInt(BuildConfig.API_HOST.replaceAll(".*:", "")));
            } catch (IllegalStateException busy) {
                if (tries >= 600) throw busy;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw busy;
                }
            }
        }
        return backend;
    }

    /** Signs in as the app's log-in does (password grant, then users/me, then Session.signIn), without its screen. */
    public static void signIn(String email, String password) {
        get();
        Tuple2<UserResponse, OAuthCredential> signedIn = RestUtils.unauthedApi().getOauth()
                .authorizePassword(new OAuthPasswordRequest(email, password))
                .map(OAuthCredentialResponse::asCredential)
                .flatMap(LoginWorkerFragment.fetchUser())
                .toBlocking().first();
        Session.signIn(signedIn.first, signedIn.second);
        idle();
    }

    /** Idles until the condition holds, for at most ten seconds; false when it never did. */
    public static boolean until(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            // The condition reads the store while the backend's threads may write it.
            synchronized (get().store()) {
                if (condition.getAsBoolean()) return true;
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        synchronized (get().store()) {
            return condition.getAsBoolean();
        }
    }

    /** Lets the app's background calls to the backend finish and the main looper run what they posted. */
    public static void idle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper(0, TimeUnit.MILLISECONDS);
    }
}
