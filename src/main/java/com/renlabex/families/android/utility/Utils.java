package com.renlabex.families.android.utility;

import android.content.Context;

import androidx.annotation.NonNull;

import net.danlew.android.joda.JodaTimeAndroid;

public final class Utils {
  
  private Utils() {
    // This class is not publicly instantiable.
  }
  
  /**
   * Initializes the app's utilities in order.
   */
  public static void onCreate(@NonNull Context context) {
    FirebaseUtils.onCreate(context);
    StrictModeUtils.onCreate(context);
    LoggingUtils.onCreate(context);
    RestUtils.onCreate(context);
    // SessionUtils must be created before FirebaseUtils.onPostSessionCreate runs on the next line,
    // so these two calls keep this order.
    SessionUtils.onCreate(context);
    FirebaseUtils.onPostSessionCreate(context); // Set session-stuff after creating session.
    ParseUtils.onCreate(context);
    StethoUtils.onCreate(context);
    JodaTimeAndroid.init(context);
    ChildUtils.onCreate(context);
    DatabaseUtils.onCreate(context);
  }
}
