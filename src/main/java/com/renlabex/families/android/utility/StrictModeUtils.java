package com.renlabex.families.android.utility;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.StrictMode;

import androidx.annotation.NonNull;

/**
 * Turns on StrictMode in debuggable builds, logging disk and network access on the main thread
 * and leaked resources.
 */
public final class StrictModeUtils {

    private StrictModeUtils() {
        // No instances.
    }

    static void onCreate(@NonNull Context context) {
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
            return;
        }
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedClosableObjects()
            .detectLeakedSqlLiteObjects().penaltyLog().build());
    }
}
