package com.renlabex.families.android.utility;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.renlabex.families.android.FamiliesApp;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;

public final class RedirectResolveUtil {

    private RedirectResolveUtil() {
        // No instances.
    }

    /**
     * Follows the redirects of `uri` and emits where they end. `authenticated` sends the request through the
     * transient authed client (the bearer goes to trusted hosts only). Runs on the subscribing thread; fails with
     * the network error.
     */
    @NonNull
    public static Observable<Uri> resolveRedirectUrl(@NonNull Uri uri, boolean authenticated) {
        return Observable.fromCallable(() -> {
            OkHttpClient client = authenticated
                ? FamiliesApp.getApp().transientAuthedOkHttpClient()
                : new OkHttpClient();
            Request request = new Request.Builder().url(uri.toString()).get().build();
            try (Response response = client.newCall(request).execute()) {
                return Uri.parse(response.request().url().toString());
            }
        });
    }
}
