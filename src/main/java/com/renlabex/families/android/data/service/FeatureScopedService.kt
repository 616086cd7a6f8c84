package com.renlabex.families.android.data.service

import com.renlabex.families.android.utility.extension.assertMainThread

import io.reactivex.rxjava3.disposables.Disposable

/**
 *  Abstract base class for a data service that must be stopped manually.
 *  It keeps the [Disposable]s added through [autoDispose] and disposes of them when stopped.
 *
 *  Subclasses must implement [onStart] and [onStop] methods which execute startup and clean up code.
 */
abstract class FeatureScopedService : FeatureScopedServiceType {
    /**
     * Starts true, so the first start() call runs onStart.
     */
    override var isStopped = true

    internal val disposables: MutableCollection<Disposable> = mutableListOf()

    override fun start() {
        assertMainThread()

        // Repeated start calls do nothing, so onStart runs once per start/stop cycle.
        if (!isStopped) {
            return
        }

        isStopped = false
        onStart()
    }

    override fun stop() {
        assertMainThread()

        if (isStopped) {
            return
        }

        // Marked stopped before disposing, so an autoDispose call made during onStop throws.
        // Without this, the disposable would be added to a list that is never disposed again.
        isStopped = true
        disposeOfDisposables()
        onStop()
    }

    abstract fun onStart()
    abstract fun onStop()

    /**
     * Disposes of any RxJava [Observable] subscriptions added
     * to this [FeatureScopedService]'s [disposables].
     */
    private fun disposeOfDisposables() {
        disposables.forEach { it.dispose() }
        disposables.clear()
    }
}
