/*
 * Maps each emitted SQLDelight query to its single row, or to an empty Optional when it has no
 * row; the query runs inside map, once per emission.
 */
package com.renlabex.families.android.utility.extension.rx

import com.squareup.sqldelight.Query
import com.renlabex.families.android.utility.Optional
import io.reactivex.rxjava3.annotations.CheckReturnValue
import io.reactivex.rxjava3.core.Observable

@CheckReturnValue
fun <T : Any> Observable<Query<T>>.mapToOptional() : Observable<Optional<T>> =
  map { Optional.ofNullable(it.executeAsOneOrNull()) }
