/*
 * A Timber tree that sends each log message to Crashlytics and also records the throwable as an
 * exception when the priority is ERROR.
 */
package com.renlabex.families.android.utility;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

public final class ErrorReportingTree extends Timber.Tree {
  @Override protected void log(int priority, String tag, String message, Throwable t) {
    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
    crashlytics.log(message);

    if (priority == Log.ERROR) {
      crashlytics.recordException(t);
    }
  }
}
