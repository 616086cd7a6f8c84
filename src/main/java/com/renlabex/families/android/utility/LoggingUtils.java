package com.renlabex.families.android.utility;

import android.content.Context;

import timber.log.Timber;

/**
 * Utility for setting up the logging facilities.
 */
public final class LoggingUtils {


  private LoggingUtils() {
    // no instances
  }

  /**
   * Every Timber call made after this goes through ErrorReportingTree.
   */
  static void onCreate(Context context) {
    Timber.plant(new ErrorReportingTree());
  }
}
