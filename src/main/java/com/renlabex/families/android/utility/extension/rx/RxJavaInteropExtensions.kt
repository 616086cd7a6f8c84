/*
 * Converts streams between RxJava 1 and RxJava 3 through RxJavaInterop. A V3 Observable has no
 * backpressure, so converting it to V1 uses LATEST, which keeps only the newest item when
 * downstream falls behind.
 */
package com.renlabex.families.android.utility.extension.rx

import com.renlabex.families.android.utility.Optional
import hu.akarnokd.rxjava3.interop.RxJavaInterop
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable

fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.toV1Observable(): rx.Observable<T> = RxJavaInterop.toV1Observable(this, BackpressureStrategy.LATEST)

fun <T : Any> Flowable<T>.toV1Observable(): rx.Observable<T> = RxJavaInterop.toV1Observable(this)

fun <T : Any> rx.Observable<T>.toV3Observable(): io.reactivex.rxjava3.core.Observable<T> = RxJavaInterop.toV3Observable(this)

/**
 * Nulls from the V1 stream become empty Optionals, because V3 streams cannot carry null.
 */
fun <T : Any> rx.Observable<T?>.toV3ObservableOptional(): io.reactivex.rxjava3.core.Observable<Optional<T>> =
  RxJavaInterop.toV3Observable(this.map { Optional.ofNullable(it) })
