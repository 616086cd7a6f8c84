/*
 * Exposes a Reactive Streams Publisher as LiveData that is subscribed only while it has active
 * observers. onActive creates a fresh LiveDataSubscriber and stores it in mSubscriber. onInactive
 * takes the subscriber out and cancels its subscription. Completion and error clear mSubscriber
 * only if that subscriber is still the current one. Items go straight to setValue on the
 * publisher's thread.
 */
package com.renlabex.families.android.utility.lifecycle

import androidx.lifecycle.LiveData
import com.renlabex.families.android.utility.extension.assertMainThread
import java.util.concurrent.atomic.AtomicReference
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

internal object LiveDataReactiveStreams {
  fun <T> fromMainObservingPublisher(publisher: Publisher<T>): LiveData<T> {
    return PublisherLiveData(
      publisher
    )
  }

  private class PublisherLiveData<T>(private val mPublisher: Publisher<T>) : LiveData<T>() {
    val mSubscriber: AtomicReference<LiveDataSubscriber?> = AtomicReference<LiveDataSubscriber?>()

    override fun onActive() {
      super.onActive()
      val subscriber = LiveDataSubscriber()
      mSubscriber.set(subscriber)
      mPublisher.subscribe(subscriber)
    }

    override fun onInactive() {
      super.onInactive()
      val subscriber = mSubscriber.getAndSet(null)
      subscriber?.cancelSubscription()
    }

    internal inner class LiveDataSubscriber : AtomicReference<Subscription?>(), Subscriber<T> {
      override fun onSubscribe(s: Subscription) {
        // The subscriber keeps only its first Subscription and cancels any later one.
        // Long.MAX_VALUE requests items without bound.
        if (this.compareAndSet(null, s)) {
          s.request(Long.MAX_VALUE)
        } else {
          s.cancel()
        }
      }

      override fun onNext(item: T) {
        assertMainThread()
        setValue(item)
      }

      override fun onError(ex: Throwable) {
        mSubscriber.compareAndSet(this, null)
        throw RuntimeException(
          "LiveData does not handle errors. Errors from publishers should be handled upstream and propagated as state",
          ex
        )
      }

      override fun onComplete() {
        mSubscriber.compareAndSet(this, null)
      }

      fun cancelSubscription() {
        get()?.cancel()
      }
    }
  }
}
