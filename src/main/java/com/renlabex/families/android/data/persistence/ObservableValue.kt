/*
 * Declares a stream of a value's states, with absence shown as an empty Optional.
 */
package com.renlabex.families.android.data.persistence

import com.renlabex.families.android.utility.Optional
import io.reactivex.rxjava3.core.Observable

interface ObservableValue<T> {
  val valueObservable: Observable<Optional<T>>
}
