/*
 * Presents a JSON string Value as typed T, parsing with Gson on each read.
 */
package com.renlabex.families.android.data.persistence

import com.google.gson.Gson
import com.jakewharton.rx3.replayingShare
import com.renlabex.families.android.utility.Optional
import io.reactivex.rxjava3.core.Observable
import java.lang.reflect.Type

open class ObjectValue<T>(
  private val gson: Gson,
  private val stringValue: Value<String?>,
  private val type: Type
) : Value<T> {
  override val value: T get() = gson.fromJson(stringValue.value, type)

  /**
   * Absent strings map to empty. Any parse or upstream error emits one empty and then completes.
   * replayingShare shares one upstream and replays the latest item to late subscribers.
   */
  override val valueObservable: Observable<Optional<T>> = stringValue.valueObservable
    .map {
      when (it.isPresent()) {
        false -> Optional.empty()
        else -> Optional.ofNullable(gson.fromJson(it.get(), type) as T)
      }
    }
    .onErrorResumeNext { Observable.just(Optional.empty()) }
    .replayingShare()
}
