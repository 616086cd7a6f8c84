package com.renlabex.families.android.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData that delivers each value once: an observer that subscribes later, e.g. after a
 * configuration change, does not receive a value that was already handled.
 */
class SingleLiveEvent<T> : MediatorLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}

/**
 * Forwards the values of this LiveData through a [SingleLiveEvent].
 */
fun <T> LiveData<T>.toSingleLiveEvent(): SingleLiveEvent<T> {
    val event = SingleLiveEvent<T>()
    event.addSource(this) { event.value = it }
    return event
}
