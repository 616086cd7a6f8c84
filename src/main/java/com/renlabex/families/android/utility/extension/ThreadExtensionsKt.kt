package com.renlabex.families.android.utility.extension

import android.os.Looper

/**
 * Throws when called off the main thread.
 */
fun assertMainThread() {
    check(Looper.myLooper() == Looper.getMainLooper()) {
        "Expected to be called on the main thread but was ${Thread.currentThread().name}"
    }
}
