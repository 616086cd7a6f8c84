/*
 * Sets the lifecycle contract; by default start and stop do nothing and isStopped is false.
 */
package com.renlabex.families.android.data.service

interface Service {
    fun start() {}

    fun stop() {}

    val isStopped: Boolean
        get() = false
}
