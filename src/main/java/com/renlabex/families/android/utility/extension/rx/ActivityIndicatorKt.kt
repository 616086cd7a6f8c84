package com.renlabex.families.android.utility.extension.rx

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Wrap our stream with the subscription to our activity indicator
 */
fun <T : Any> Observable<T>.trackActivity(activityIndicator: ActivityIndicator): Observable<T> {
    return activityIndicator.trackActivityOfObservable(this)
}

fun <T : Any> Single<T>.trackActivity(activityIndicator: ActivityIndicator): Single<T> {
    val observable = this.toObservable()
    // The single value passes through unchanged, and the count drops once the Single finishes.
    return activityIndicator.trackActivityOfObservable(observable).singleOrError()
}

fun <T : Any> Observable<T>.filterNoActivity(vararg indicators: ActivityIndicator) : Observable<T> {
    // Each item waits on a fresh snapshot. A newer item replaces any check still pending.
    return switchMap { e ->
        Observable.combineLatest(indicators.map { it.asObservable() }, {
            // The combiner receives untyped values, hence the cast.
            it.any { it as Boolean }
        })
                .take(1) // Only check the current activity state instead of waiting for it to change
                .filter { active -> !active }
                .map{ e } // Map back to current value
    }
}
