/*
 * Installs or updates the Google Play security provider when an instance is constructed, so
 * creating the object is what triggers the attempt.
 */
package com.renlabex.families.android.data.api

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import dagger.hilt.android.qualifiers.ApplicationContext
import timber.log.Timber

/**
 * Performs [ProviderInstaller.installIfNeeded] on construction, showing an error notification when the failure can be
 * resolved by the user.
 */
class GooglePlayProviderInstaller(@ApplicationContext context: Context) {
  init {
    try {
      // Runs synchronously on the constructing thread, so construction blocks until the install
      // attempt finishes.
      ProviderInstaller.installIfNeeded(context)
    } catch (e: GooglePlayServicesRepairableException) {
      val connectionStatusCode = e.connectionStatusCode
      Timber.e(e, "Failed to install provider $connectionStatusCode")
      val apiAvailability = GoogleApiAvailability.getInstance()
      // Only user-resolvable codes get a notification. Other repairable failures are logged, and
      // construction continues.
      if (apiAvailability.isUserResolvableError(connectionStatusCode)) {
        apiAvailability.showErrorNotification(context, connectionStatusCode)
      }
    } catch (e: GooglePlayServicesNotAvailableException) {
      // Logged only. No exception escapes, so the object is still created.
      Timber.e(e, "Google play services not available ${e.errorCode}")
    }
  }
}
