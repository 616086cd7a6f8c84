package com.google.firebase.crashlytics;

import android.util.Log;

/** Stand-in for Firebase Crashlytics: log lines and recorded exceptions go to the Android log. */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private String userId = "";

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    public void log(String message) { Log.d("Crashlytics", message); }

    public void recordException(Throwable t) { Log.e("Crashlytics", "user=" + userId, t); }

    public void setUserId(String id) { userId = id; }

    /** No crash is ever recorded across runs here. */
    public boolean didCrashOnPreviousExecution() { return false; }
}
