package com.renlabex.families.android.data.service

/**
 * Similar to [FeatureScopedService], but this class allows for another [FeatureScopedService] (or subclass)
 * to start and stop this service until no other services are using it.
 * 
 * This is done by keeping track of the number of active start calls and ensuring when the number
 * reaches 1, the [start] call is passed down, and when every service that triggered that [start] has
 * stopped by calling [stop], this [stop] will also be passed down.
 *
 * @see FeatureScopedService
 * @see SessionScopedService
 */
abstract class ReferenceCountedFeatureScopedService : FeatureScopedService() {
    private var startCount = 0

    final override fun start() {
        // Only the first caller triggers the real start. Later calls just increase the count.
        if (startCount == 0) {
            super.start()
        }
        startCount++
    }

    final override fun stop() {
        // A stop without a matching start makes the count negative, and require throws
        // IllegalArgumentException.
        startCount--
        require(startCount >= 0) { "startCount invalid" }
        // Only the last matching stop passes down. For example, start, start, stop leaves the
        // count at 1 and the service running.
        if (startCount == 0) {
            super.stop()
        }
    }
}
