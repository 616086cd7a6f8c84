/*
 * Holds the state for one upload item: an id that defines equality, a BehaviorSubject for the
 * uploaded flag, one for the latest error, and a process-wide partial wake lock shared by every
 * instance. Callers can read current values directly or subscribe, optionally receiving emissions
 * on the main thread. wakeLockWhileSubscribed() counts live subscriptions across all uploads so
 * the lock stays held while any is active.
 */
package com.renlabex.families.android.upload;

import android.content.Context;
import android.os.Looper;
import android.os.PowerManager;

import com.renlabex.families.android.FamiliesApp;

import java.util.concurrent.Executors;

import retrofit2.HttpException;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public abstract class BaseUploadable implements Uploadable {

  private static final PowerManager.WakeLock wakeLock;

  /**
   * Three threads shared by every upload, so at most three tasks scheduled on it run at once.
   */
  private static final Scheduler uploadScheduler =
      Schedulers.from(Executors.newFixedThreadPool(3));

  private static int wakeLockCounter;

  private final String id;

  private final BehaviorSubject<Boolean> uploadedSubject;

  private final BehaviorSubject<Error> errorSubject;

  static {
    // Runs on first use of the class, so FamiliesApp.getApp() must already return the application
    // by then.
    PowerManager powerManager =
        (PowerManager) FamiliesApp.getApp().getSystemService(Context.POWER_SERVICE);
    wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "UploadableWakeLock");
  }

  BaseUploadable(String id) {
    this.id = id;
    // Starting at false and null lets uploaded() unbox safely; setUploaded takes a primitive, so
    // the flag never becomes null.
    uploadedSubject = BehaviorSubject.create(false);
    errorSubject = BehaviorSubject.create((Error) null);
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Uploadable)) {
      return false;
    }
    Uploadable that = (Uploadable) o;
    return id.equals(that.id());
  }

  @Override
  public int hashCode() {
    return id.hashCode();
  }

  protected Scheduler uploadScheduler() {
    return uploadScheduler;
  }

  @Override
  public Observable<Boolean> uploadedObservable(boolean onMainThread) {
    if (onMainThread) {
      // The thread is checked per emission: a value emitted on the main thread passes straight
      // through, any other hops to it, and a newer value cancels a pending hop.
      return uploadedSubject.switchMap(
          uploaded -> {
            if (Looper.myLooper() == Looper.getMainLooper()) {
              return Observable.just(uploaded);
            }
            return Observable.just(uploaded).observeOn(AndroidSchedulers.mainThread());
          });
    } else {
      return uploadedSubject;
    }
  }

  @Override
  public Observable<Error> errorObservable(boolean onMainThread) {
    if (onMainThread) {
      return errorSubject.switchMap(
          error -> {
            if (Looper.myLooper() == Looper.getMainLooper()) {
              return Observable.just(error);
            }
            return Observable.just(error).observeOn(AndroidSchedulers.mainThread());
          });
    } else {
      return errorSubject;
    }
  }

  @Override
  public boolean uploaded() {
    return uploadedSubject.getValue();
  }

  @Override
  public Error error() {
    return errorSubject.getValue();
  }

  @Override
  public void setUploaded(boolean uploaded) {
    uploadedSubject.onNext(uploaded);
  }

  @Override
  public void setError(Throwable throwable) {
    Error error;
    // An Error passes through unchanged, an HttpException becomes Error(1, throwable), any other
    // throwable Error(0, throwable), and null clears the error.
    if (throwable != null) {
      if (throwable instanceof Error) {
        error = (Error) throwable;
      } else if (throwable instanceof HttpException) {
        error = new Error(1, throwable);
      } else {
        error = new Error(0, throwable);
      }
    } else {
      error = null;
    }
    errorSubject.onNext(error);
  }

  /**
   * The lock is acquired on the first subscription and released when the last one unsubscribes, so
   * two overlapping uploads move the count 1 (acquire), 2, 1, 0 (release).
   */
  protected final <T> Observable.Transformer<T, T> wakeLockWhileSubscribed() {
    return observable ->
        observable
            .doOnSubscribe(incrementWakeLockCounter)
            .doOnUnsubscribe(decrementWakeLockCounter);
  }

  private static final Action0 incrementWakeLockCounter =
      () -> {
        synchronized (wakeLock) {
          wakeLockCounter++;
          if (wakeLockCounter > 0 && !wakeLock.isHeld()) {
            wakeLock.acquire();
          }
        }
      };

  private static final Action0 decrementWakeLockCounter =
      () -> {
        synchronized (wakeLock) {
          wakeLockCounter--;
          if (wakeLockCounter == 0 && wakeLock.isHeld()) {
            wakeLock.release();
          }
        }
      };
}
