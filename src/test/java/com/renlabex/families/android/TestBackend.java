package com.renlabex.families.android;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.Backend;

/** The backend replacement (stubs/backend) on 127.0.0.1:3000, where BuildConfig points the app, shared by the tests. */
public final class TestBackend {
    private static Backend backend;

    private TestBackend() { }

    public static synchronized Backend get() {
        if (backend == null) {
            backend = Backend.start(3000);
        }
        return backend;
    }

    /** Lets the app's background calls to the backend finish and the main looper run what they posted. */
    public static void idle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper(0, TimeUnit.MILLISECONDS);
    }
}
