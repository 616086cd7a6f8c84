/*
 * Extension shortcut that wraps this Publisher via
 * LiveDataReactiveStreams.fromMainObservingPublisher.
 */
package com.renlabex.families.android.utility.lifecycle

import androidx.lifecycle.LiveData
import org.reactivestreams.Publisher

fun <T> Publisher<T>.toUnsafeLiveData(): LiveData<T> {
  return LiveDataReactiveStreams.fromMainObservingPublisher(this)
}
