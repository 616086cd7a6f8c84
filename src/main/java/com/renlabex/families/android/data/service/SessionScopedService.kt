package com.renlabex.families.android.data.service

import com.renlabex.families.android.data.session.SessionService
import com.renlabex.families.android.utility.extension.unwrap
import com.renlabex.families.android.utility.extension.rx.compactMap
import com.renlabex.families.android.utility.extension.rx.mapNullable
import com.renlabex.families.android.utility.extension.rx.observeOnMain

import java.util.concurrent.atomic.AtomicBoolean

/**
 *  Abstract base class for a data service whose lifespan is dependent on the lifespan of the application session.
 *  It does so by listening to the current active session observable in order to start and stop the service when a session
 *  starts and finished respectively. If another session starts, the service is restarted due to a change in the associated session
 *
 *  Subclasses must implement [onStart] and [onStop] methods which execute startup and clean up code.
 *
 *  @see FeatureScopedService
 */
abstract class SessionScopedService(
    private val sessionService: SessionService
) : FeatureScopedService() {

    /**
     * Starts the service of type [FeatureScopedService] once an active session object has been
     * published by the [SessionService]. Upon sign in, start up actions should be added to this [start] method.
     *
     * Upon sign out, this [stop] method will be called and disposable actions do to acknowledge the side effect of
     * the terminated session may be disposed here.
     *
     * Note: [stop] method may be invoked even the the service was previously stopped or never started in order to
     * notify/acknowledge the absence of a session (i.e allowing the data layer to reset whatever was responsible to the
     * previous session)
     */
    fun startSessionScoped() {
        // Sessions are compared by id, so a repeated emission of the same session causes no
        // restart. For example, ids A, A, B, null produce Start, Restart, Stop.
        sessionService.activeSessionObservable
            .mapNullable { it?.id }
            .distinctUntilChanged()
            .scan(Pair<String?, StartType?>(null, null)) { prev, nextId ->
                val prevId = prev.first

                // A null id yields Stop even if nothing was started. It also stores null as the
                // previous id, so the next session yields Start rather than Restart.
                when (val newId = nextId.unwrap()) {
                    null -> (null to StartType.Stop)
                    else -> when (prevId != null) {
                        true -> (newId to StartType.Restart)
                        false -> (newId to StartType.Start)
                    }
                }
            }
            .compactMap { it.second }
            .observeOnMain()
            .subscribe { startType ->
                when (startType) {
                    StartType.Start -> {
                        pendingStart.set(true)
                        start()
                    }

                    // If the service is already stopped, FeatureScopedService.stop returns without
                    // calling onStop.
                    StartType.Stop -> {
                        pendingStop.set(true)
                        stop()
                    }

                    // Stop runs first, so the old session's disposables and onStop clean-up finish
                    // before onStart runs for the new session.
                    StartType.Restart -> {
                        pendingStop.set(true)
                        stop()

                        pendingStart.set(true)
                        start()
                    }
                }
            }
    }

    /**
     * Only calls armed by the session subscription pass through. Any other start or stop call is
     * ignored.
     */
    override fun start() {
        when (pendingStart.compareAndSet(true, false)) {
            true -> super.start()
            false -> Unit
        }
    }

    override fun stop() {
        when (pendingStop.compareAndSet(true, false)) {
            true -> super.stop()
            false -> Unit
        }
    }

    /**
     * @see SessionScopedService.startSessionScoped
     */
    private val pendingStart = AtomicBoolean(false)

    /**
     * @see SessionScopedService.startSessionScoped
     */
    private val pendingStop = AtomicBoolean(false)

    /**
     * Marker for the [SessionScopedService.startSessionScoped] method's application
     * of the strategy pattern, that is, to communicate which method to call:
     *
     * [Start] -> Executes [start]
     *
     * [Stop] -> Executes [stop]
     *
     * [Restart] -> Executes [stop] followed immediately by [start]
     *
     * @see SessionScopedService.startSessionScoped
     */
    private enum class StartType { Start, Stop, Restart }
}
