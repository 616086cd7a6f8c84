/*
 * Bridges a Lifecycle into an Observable of its events. Each subscription registers its own
 * LifecycleEventObserver, which forwards events until the emitter is disposed. Disposal removes
 * that observer from the lifecycle again.
 */
package com.renlabex.families.android.utility.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.disposables.Disposable

class LifecycleOnSubscribe(private val lifecycle: Lifecycle) : ObservableOnSubscribe<Lifecycle.Event> {
  override fun subscribe(emitter: ObservableEmitter<Lifecycle.Event>) {
    if (emitter.isDisposed) {
      return
    }

    val observer = LifecycleEventObserver { _, event ->
      if (emitter.isDisposed) {
        return@LifecycleEventObserver
      }

      emitter.onNext(event)
    }

    // Adding the observer also replays events up to the lifecycle's current state, so a late
    // subscriber sees those first.
    lifecycle.addObserver(observer)
    emitter.setDisposable(Disposable.fromAction { lifecycle.removeObserver(observer) })
  }
}
