/*
 * Initializes the Parse SDK once, with fixed credentials and a server under the build's API host.
 */
package com.renlabex.families.android.utility;

import android.content.Context;

import androidx.annotation.NonNull;

import com.parse.Parse;
import com.renlabex.families.android.BuildConfig;

/**
 * Sets up Parse, which delivers the push notifications (see receiver/PushReceiver).
 */
public final class ParseUtils {

    private ParseUtils() {
        // No instances.
    }

    static void onCreate(@NonNull Context context) {
        // The server is API_HOST with "/parse/" appended.
        Parse.initialize(new Parse.Configuration.Builder(context)
            .applicationId("YOUR_PARSE_APPLICATION_ID")
            .clientKey("YOUR_PARSE_CLIENT_KEY")
            .server(BuildConfig.API_HOST + "/parse/")
            .build());
    }
}
