package com.renlabex.families.android.utility;

import android.content.Context;

import androidx.annotation.NonNull;

import timber.log.Timber;

/**
 * Hook for the Stetho debug bridge (Chrome DevTools inspection of network and storage). The
 * bridge is not part of this build, so there is nothing to start.
 */
public final class StethoUtils {

    private StethoUtils() {
        // No instances.
    }

    static void onCreate(@NonNull Context context) {
        Timber.d("Stetho debug bridge not included in this build");
    }
}
