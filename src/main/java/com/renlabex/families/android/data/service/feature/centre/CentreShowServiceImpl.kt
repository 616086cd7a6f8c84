/*
 * Loads one centre's about info through the active session's API and streams it as CentreDetail.
 * onStart connects refreshRelay to the fetch pipeline. Each refresh clears the error, runs the
 * request on backgroundScheduler and stores the result in centreRelay. Both public streams derive
 * from centreRelay.
 */
package com.renlabex.families.android.data.service.feature.centre

import com.jakewharton.rx3.replayingShare
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import com.renlabex.families.android.data.api.entity.CentreAboutInfo
import com.renlabex.families.android.data.service.DataError
import com.renlabex.families.android.data.service.ReferenceCountedFeatureScopedService
import com.renlabex.families.android.data.service.autoDispose
import com.renlabex.families.android.data.session.SessionService
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.rx.catchDataErrorInto
import com.renlabex.families.android.utility.extension.rx.filterNull
import com.renlabex.families.android.utility.extension.rx.trackWorking
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

internal class CentreShowServiceImpl(
    override val centreDescriptor: CentreDescriptor,
    private val sessionService: SessionService,
    private val backgroundScheduler: Scheduler
) : ReferenceCountedFeatureScopedService(), CentreShowService {
  /**
   * These relays start with empty or false values, so subscribers receive a current state at once.
   */
  private val errorRelay: BehaviorRelay<Optional<DataError>> =
      BehaviorRelay.createDefault(Optional.empty())
  private val workingRelay: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
  private val centreRelay: BehaviorRelay<Optional<CentreAboutInfo>> =
      BehaviorRelay.createDefault(Optional.empty())
  private val refreshRelay: PublishRelay<Unit> = PublishRelay.create()

  override val workingObservable: Observable<Boolean> = workingRelay

  override val errorObservable: Observable<Optional<DataError>> = errorRelay

  /**
   * The subscription is set up before refresh is called, because PublishRelay drops values that
   * arrive while it has no subscriber.
   */
  override fun onStart() {
    refreshRelay
        .doOnNext { errorRelay.accept(Optional.empty()) }
        .switchMap {
          // Uses only the current session. If that session is null, filterNull ends this refresh
          // without sending any request.
          sessionService.activeSessionObservable
              .take(1)
              .filterNull()
              .flatMap { session ->
                session.api
                    .centres
                    .about(centreDescriptor.id)
                    .subscribeOn(backgroundScheduler)
              }
              .trackWorking(workingRelay)
              .catchDataErrorInto { errorRelay.accept(it.toOptional()) }
        }
        .subscribe { centreRelay.accept(it.centre.toOptional()) }
        .autoDispose(this)

    // kick off a refresh!
    refresh()
  }

  override fun onStop() {
    // filterNull downstream skips this empty value, so detail observers get no new item from it.
    centreRelay.accept(Optional.empty())
  }

  /**
   * replayingShare shares one upstream subscription and replays the latest detail to each new
   * subscriber.
   */
  override val centreDetailObservable: Observable<CentreDetail> =
      centreRelay.filterNull().map<CentreDetail> { centreAboutInfo -> ConcreteCentreDetail(centreAboutInfo) }
          .replayingShare()
  /**
   * The identity map only widens CentreDetail to CentrePreview, and it reuses the shared detail
   * stream.
   */
  override val centrePreviewObservable: Observable<CentrePreview> = centreDetailObservable.map { it }

  override fun refresh() {
    refreshRelay.accept(Unit)
  }
}
