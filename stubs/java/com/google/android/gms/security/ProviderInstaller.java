package com.google.android.gms.security;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

/** Stand-in for Play services' ProviderInstaller: the JVM's own TLS provider is current, so nothing to install. */
public final class ProviderInstaller {
    private ProviderInstaller() {}

    public static void installIfNeeded(Context context)
        throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
        if (context == null) throw new IllegalArgumentException("Context must not be null");
    }
}
