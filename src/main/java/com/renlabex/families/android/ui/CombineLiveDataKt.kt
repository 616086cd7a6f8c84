/*
 * Merges two LiveData into one that recomputes from both current values whenever either source
 * emits.
 */
package com.renlabex.families.android.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

fun <T, K> LiveData<T>.combineWith(
  liveData: LiveData<K>
): LiveData<Pair<T?, K?>> = combineWith(liveData) { d1, d2 ->
  d1 to d2
}

// Emits the combined latest values whenever either source changes.
fun <T, K, R> LiveData<T>.combineWith(
    liveData: LiveData<K>,
    block: (T?, K?) -> R
): LiveData<R> {
  val result = MediatorLiveData<R>()
  result.addSource(this) {
    // Both values are nullable because the other source may not have emitted yet, e.g. the first
    // source emitting 5 before the second gives block(5, null).
    result.value = block(this.value, liveData.value)
  }
  result.addSource(liveData) {
    result.value = block(this.value, liveData.value)
  }
  return result
}
