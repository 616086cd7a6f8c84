package com.renlabex.families.android.utility;

import android.content.Context;

import androidx.annotation.NonNull;

import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.account.Session;

/**
 * Connects the older code's static {@link Session} to the app's session and user services.
 */
public final class SessionUtils {

    private SessionUtils() {
        // No instances.
    }

    static void onCreate(@NonNull Context context) {
        FamiliesApp app = (FamiliesApp) context.getApplicationContext();
        Session.inject(app.sessionService(), app.getUserService());
    }
}
