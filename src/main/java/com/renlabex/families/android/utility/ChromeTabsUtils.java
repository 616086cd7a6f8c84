package com.renlabex.families.android.utility;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsClient;

import java.util.Collections;

public final class ChromeTabsUtils {

    private ChromeTabsUtils() {
        // No instances.
    }

    /** The package of a browser that supports Custom Tabs, preferring the default one; null when none does. */
    @Nullable
    public static String getPackageNameToUse(@NonNull Context context) {
        return CustomTabsClient.getPackageName(context, Collections.<String>emptyList());
    }
}
