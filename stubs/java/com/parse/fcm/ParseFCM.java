package com.parse.fcm;

import android.util.Log;

/**
 * Stand-in for Parse's FCM module (com.parse:parse-fcm, not served): keeps the push token that would be sent to the
 * Parse installation.
 */
public final class ParseFCM {
    private static volatile String token;

    private ParseFCM() {}

    public static void register(String fcmToken) {
        token = fcmToken;
        Log.i("ParseFCM", "registered push token");
    }

    public static String registeredToken() { return token; }
}
