package com.renlabex.families.android.utility;

import androidx.annotation.NonNull;
import androidx.core.os.LocaleListCompat;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tells the API the user's languages, in the device's order of preference, through Accept-Language.
 */
public final class AcceptsLanguageInterceptor implements Interceptor {

    private static final String ACCEPT_LANGUAGE = "Accept-Language";

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header(ACCEPT_LANGUAGE) != null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header(ACCEPT_LANGUAGE, acceptLanguage()).build());
    }

    /** e.g. "fr-CA, en-US;q=0.9" for a device set to Canadian French, then US English. */
    static String acceptLanguage() {
        LocaleListCompat locales = LocaleListCompat.getAdjustedDefault();
        StringBuilder header = new StringBuilder();
        for (int i = 0; i < locales.size() && i < 10; i++) {
            if (i > 0) {
                header.append(", ").append(locales.get(i).toLanguageTag()).append(";q=0.").append(10 - i);
            } else {
                header.append(locales.get(i).toLanguageTag());
            }
        }
        return header.toString();
    }
}
