@file:JvmName("FeatureScopedServiceKt")

package com.renlabex.families.android.data.service

import com.renlabex.families.android.utility.extension.assertMainThread

import io.reactivex.rxjava3.disposables.Disposable

/**
 *  Adds this disposable to the FeatureScopedService's [disposables].
 *
 *  Note: This method will throw an [IllegalStateException] if invoked on a [FeatureScopedService] that has been
 *  stopped.
 *
 * @throws IllegalStateException
 * @see FeatureScopedService
 */
fun Disposable.autoDispose(service: FeatureScopedService) {
    assertMainThread()

    // A stopped service never disposes of its list again, so adding a disposable now throws
    // instead. Call on the main thread, like start and stop.
    when (service.isStopped) {
        true -> throw IllegalStateException("Attempting to add disposable to a stopped ScopedService")
        false -> service.disposables.add(this)
    }
}
