/*
 * Looks up which installed browser should open links in a Custom Tab.
 */
package com.renlabex.families.android.utility;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsClient;

import java.util.ArrayList;
import java.util.List;

public final class ChromeTabsUtils {

    private ChromeTabsUtils() {
        // No instances.
    }

    /** The package of a browser that supports Custom Tabs, preferring the default one; null when none does. */
    @Nullable
    public static String getPackageNameToUse(@NonNull Context context) {
        // A bare web URI with no host matches every app that handles web links, so resolving it
        // lists the installed browsers.
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        List<ResolveInfo> resolved = context.getPackageManager()
                .queryIntentActivities(viewIntent, PackageManager.MATCH_ALL);
        List<String> packages = new ArrayList<>();
        for (ResolveInfo info : resolved) {
            packages.add(info.activityInfo.packageName);
        }
        // The library picks from this list. An empty list comes back as null.
        return CustomTabsClient.getPackageName(context, packages);
    }
}
