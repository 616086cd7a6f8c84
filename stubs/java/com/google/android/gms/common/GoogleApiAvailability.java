package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for Play services' GoogleApiAvailability. The host here plays a device with current Play services, so the
 * check answers SUCCESS; the error paths still work for the codes the real one treats as user-resolvable.
 */
public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() { return INSTANCE; }

    public int isGooglePlayServicesAvailable(Context context) { return ConnectionResult.SUCCESS; }

    public boolean isUserResolvableError(int errorCode) {
        return errorCode == ConnectionResult.SERVICE_MISSING
            || errorCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
            || errorCode == ConnectionResult.SERVICE_DISABLED;
    }

    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        return new AlertDialog.Builder(activity)
            .setMessage("Google Play services are not available (" + errorCode + ")")
            .setPositiveButton(android.R.string.ok, null)
            .create();
    }

    public void showErrorNotification(Context context, int errorCode) {
        android.util.Log.w("GoogleApiAvailability", "Google Play services error " + errorCode);
    }
}
