/*
 * Wraps the Play review request and launch in an Observable. A successful request's ReviewInfo is
 * passed to launchReviewFlow with the given activity, and when launching finishes the stream emits
 * Unit and then completes. Each callback checks for disposal first, so nothing is emitted after
 * the subscriber leaves.
 */
@file:JvmName("RxReviewManager")

package com.renlabex.families.android.utility.extension.rx

import android.app.Activity
import com.google.android.play.core.review.ReviewManager
import io.reactivex.rxjava3.core.Observable

fun ReviewManager.requestReviewFlow(activity: Activity) :
  Observable<Unit> = Observable.create<Unit> { emitter ->
    if (emitter.isDisposed) {
      return@create
    }

    val requestFlow = this.requestReviewFlow()
    requestFlow.addOnCompleteListener {
      if (emitter.isDisposed) {
        return@addOnCompleteListener
      }
      if (it.isSuccessful) {
        // We got the ReviewInfo object
        val reviewInfo = it.result
        val flow = launchReviewFlow(activity, reviewInfo)
        flow.addOnCompleteListener {
          if (emitter.isDisposed) {
            return@addOnCompleteListener
          }
          // The completion listener runs whenever the launch task finishes, whether or not it
          // succeeded.
          emitter.onNext(Unit)
          emitter.onComplete()
        }
      } else {
        // The request failed; forward its exception, if any, to the subscriber.
        it.exception?.let { exception ->
          emitter.onError(exception)
        }
      }
    }

  }
