@file:JvmName("RxQuery")

// Stand-in for SQLDelight 1.5's rxjava3-extensions (not served): a Query as an Observable that emits on subscribe
// and again each time the query's results change.
package com.squareup.sqldelight.runtime.rx3

import com.squareup.sqldelight.Query
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

fun <T : Any> Query<T>.asObservable(scheduler: Scheduler = Schedulers.io()): Observable<Query<T>> =
    Observable.create<Query<T>> { emitter ->
        val listener = object : Query.Listener {
            override fun queryResultsChanged() {
                emitter.onNext(this@asObservable)
            }
        }
        addListener(listener)
        emitter.setCancellable { removeListener(listener) }
        emitter.onNext(this)
    }.observeOn(scheduler)

fun <T : Any> Observable<Query<T>>.mapToList(): Observable<List<T>> = map { it.executeAsList() }
