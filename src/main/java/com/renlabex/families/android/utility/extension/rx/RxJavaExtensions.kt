/*
 * Helper operators for RxJava 3 streams: they log stream events, add disposables to a
 * CompositeDisposable, drop empty Optional or null values, share a stream with replay, deliver on
 * the main thread, convert to LiveData, toggle a busy flag, and turn errors into DataError. Each
 * returns a new stream wrapping the receiver, so nothing runs until something subscribes.
 */
package com.renlabex.families.android.utility.extension.rx

import androidx.lifecycle.LiveData
import com.jakewharton.rx3.replayingShare
import com.jakewharton.rxrelay3.BehaviorRelay
import com.renlabex.families.android.data.service.DataError
import com.renlabex.families.android.ui.FeatureViewModel
import com.renlabex.families.android.ui.autoDispose
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.unwrap
import com.renlabex.families.android.utility.lifecycle.toUnsafeLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/**
 * Logs each notification, subscription, disposal and termination under the given tag; disposal
 * gets its own log because disposing a stream does not terminate it.
 */
fun <T : Any> Observable<T>.debug(tag: String): Observable<T> {
  return doOnEach { event -> Timber.d("$tag: $event") }
    .doOnSubscribe {
      Timber.d("$tag: OnSubscribe()")
    }
    .doOnDispose {
      Timber.d("$tag: OnUnsubscribe()")
    }
    .doOnTerminate { Timber.d("$tag: OnTerminate()") }
}

infix fun Disposable.disposedBy(compositeDisposable: CompositeDisposable) =
  compositeDisposable.add(this)

/**
 * Present values are emitted and empty ones are skipped, so the output can have fewer items than
 * the input.
 */
fun <T : Any> Observable<Optional<T>>.filterNull(): Observable<T> = flatMap {
  if (it.isPresent) Observable.just(it.get())
  else Observable.empty<T>()
}

/**
 * replayingShare keeps one upstream subscription and replays the latest value to each new
 * subscriber. The extra subscribe holds that connection open until autoDispose releases it, so the
 * cached value lasts between subscribers.
 */
fun <T : Any> Observable<T>.replayingShareForever(clearedBy: FeatureViewModel): Observable<T> {
  val share = this.replayingShare()
  share.subscribe().autoDispose(clearedBy)
  return share
}

fun <T : Any> Observable<T>.observeOnMain(): Observable<T> = this.observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Observable<T>.toLiveData(): LiveData<T> = toFlowable(BackpressureStrategy.LATEST).toUnsafeLiveData()

/**
 * Sets the relay to true when the stream is subscribed and to false when it completes or fails.
 */
fun <T : Any> Observable<T>.trackWorking(workingRelay: BehaviorRelay<Boolean>): Observable<T> {
  return doOnSubscribe {
    workingRelay.accept(true)
  }.doOnTerminate {
    workingRelay.accept(false)
  }
}

fun <T : Any> Observable<T>.catchErrorAsDataError(): Observable<T> =
  this.onErrorResumeNext { throwable: Throwable ->
    Observable.error(DataError.fromThrowable(throwable))
  }

fun <T : Any> Single<T>.catchErrorAsDataError(): Single<T> =
  this.onErrorResumeNext { throwable -> Single.error(DataError.fromThrowable(throwable)) }

/**
 * The error is converted to a DataError, passed to errorAction and replaced by an empty
 * completion, so subscribers see the stream complete instead of fail.
 */
fun <T : Any> Observable<T>.catchDataErrorInto(errorAction: Consumer<DataError>): Observable<T> =
  this.onErrorResumeNext { throwable: Throwable ->
    val dataError = DataError.fromThrowable(throwable)
    errorAction.accept(dataError)
    Observable.empty()
  }

fun <T : Any> Observable<T>.catchDataErrorOptionalInto(errorAction: Consumer<Optional<DataError>>): Observable<T> =
  this.onErrorResumeNext { throwable: Throwable ->
    val dataError = DataError.fromThrowable(throwable)
    errorAction.accept(dataError.toOptional())
    Observable.empty()
  }

/**
 * Works like map, but a null result drops that item instead of failing, because RxJava 3 rejects
 * null values.
 */
fun <T : Any, R : Any> Observable<T>.compactMap(mapper: (T) -> R?) : Observable<R> =
  this.flatMap<R> { value ->
    val mapValue = mapper(value)
    if (mapValue != null) {
      Observable.just(mapValue)
    } else {
      Observable.empty()
    }
  }

/**
 * The mapper gets the unwrapped value, which may be null, and a null result becomes an empty
 * Optional.
 */
fun <T, R : Any> Observable<Optional<T>>.mapNullable(mapper: (T?) -> R?) : Observable<Optional<R>> =
  this.map { Optional.ofNullable(mapper(it.unwrap())) }
