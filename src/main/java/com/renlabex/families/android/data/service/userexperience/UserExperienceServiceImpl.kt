/*
 * Rates the user's experience and decides when to prompt for an app review. start() registers this
 * object as a tracker with UserExperienceProxy, and userExperienced handles each reported event.
 * If remote config allows, the event is scored and folded into the stored rating by rate(). When
 * the event's trigger flag and the review conditions both hold, a signal goes out on
 * shouldShowAppReviewDialogObservable. didAskUserToReviewApp records who was asked, when, and at
 * which rating, and that date later blocks repeat prompts within the same range. Writes to the
 * stored value run under this object's lock.
 */
package com.renlabex.families.android.data.service.userexperience

import com.renlabex.families.android.data.persistence.remoteconfig.RemoteConfigurableKey
import com.renlabex.families.android.data.persistence.remoteconfig.RemoteConfigurableStore
import com.renlabex.families.android.data.persistence.remoteconfig.value
import com.renlabex.families.android.data.persistence.sharedpreferences.SharedPreferenceKey
import com.renlabex.families.android.data.persistence.sharedpreferences.SharedPreferenceStore
import com.renlabex.families.android.data.persistence.sharedpreferences.value
import com.renlabex.families.android.data.service.user.UserService
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.reporting.CrashReporter
import com.google.gson.internal.bind.util.ISO8601Utils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import timber.log.Timber
import java.util.Date

/**
 * Keeps an Elo-style rating of how the user's experience goes, from the events reported through
 * [UserExperienceProxy], in the shared preferences. A successful event that may trigger the review
 * prompt asks for it when the rating has reached the remote threshold, today lies in one of the
 * remote review ranges and the user was not asked during that range yet.
 */
class UserExperienceServiceImpl(
    private val userService: UserService,
    private val remoteConfigurableStore: RemoteConfigurableStore,
    private val sharedPreferenceStore: SharedPreferenceStore,
    private val crashReporter: CrashReporter,
    private val backgroundScheduler: Scheduler
) : UserExperienceService, UserExperienceTracker {

    /**
     * Typed view of the UserExperience shared-preference entry. Throughout this class, an absent
     * value reads as a default UserExperienceStorage.
     */
    private val storageValue = sharedPreferenceStore.value<UserExperienceStorage>(SharedPreferenceKey.UserExperience)
    /**
     * A publish subject, so a review signal reaches only the subscribers present when it is
     * emitted and nothing is replayed later.
     */
    private val shouldShowAppReviewDialogSubject = PublishSubject.create<Unit>()
    /**
     * Holds the event and review subscriptions. clear() in stop() disposes any that are still
     * running.
     */
    private val disposables = CompositeDisposable()

    /**
     * Emits the stored rating, using a default storage when none is stored, and only when the
     * rating changes, so rewriting the same rating emits nothing.
     */
    override val eloxRatingObservable: Observable<Int>
        get() = storageValue.valueObservable
            .map { it.orElse(UserExperienceStorage()).elox.rating }
            .distinctUntilChanged()

    override val shouldShowAppReviewDialogObservable: Observable<Unit>
        get() = shouldShowAppReviewDialogSubject

    /**
     * The date of the last review prompt as an ISO 8601 string, or empty when the user was never
     * asked.
     */
    override val lastReviewedAppObservable: Observable<Optional<String>>
        get() = storageValue.valueObservable
            .map { storage ->
                Optional.ofNullable(storage.orElse(UserExperienceStorage()).review.dateLastAsked)
                    .map { ISO8601Utils.format(it) }
            }
            .distinctUntilChanged()

    override fun start() {
        UserExperienceProxy.addTracker(this)
        // Checked once at start. A crash in the previous run enters the same rating path as an
        // ordinary PreviousSessionDidCrash event.
        if (crashReporter.didCrashDuringPreviousExecution) {
            userExperienced(PreviousSessionDidCrash)
        }
    }

    override fun stop() {
        UserExperienceProxy.removeTracker(this)
        // Disposing pending subscriptions stops review signals from events still in flight.
        disposables.clear()
    }

    /**
     * Nothing is rated while remote config has not enabled the Elo calculation.
     */
    override fun userExperienced(event: UserExperienceEvent) {
        // take(1) reads the enable flag once, and flatMapSingle fetches the event's score and win
        // pair. rate() stores the new rating before the trigger check, so every enabled event
        // moves the rating even when it cannot prompt. switchMap then takes one review decision,
        // and only a true result emits the signal. Errors are logged, not rethrown.
        disposables.add(
            remoteConfigurableStore.booleanValue(RemoteConfigurableKey.EloCalculatingEnabled)
                .valueObservable
                .take(1)
                .filter { it.orElse(false) }
                .flatMapSingle { event.eloRatingSingle }
                .map { (score, win) -> rate(score, win) }
                .filter { canTriggerReviewDialog(event) }
                .switchMap { rating -> shouldAskForReview(rating).take(1) }
                .filter { it }
                .subscribeOn(backgroundScheduler)
                .subscribe({ shouldShowAppReviewDialogSubject.onNext(Unit) }, { Timber.e(it) })
        )
    }

    /**
     * Takes the active user once. The read-copy-write of the review record is locked together with
     * rate(), so neither update overwrites the other.
     */
    override fun didAskUserToReviewApp() {
        disposables.add(
            userService.activeUserObservable
                .take(1)
                .subscribe({ user ->
                    synchronized(this) {
                        val storage = currentStorage()
                        // userIdAsked is null when no user is active. eloxWhenAsked keeps the
                        // rating from the moment of asking, and the elox part is copied unchanged.
                        storageValue.value = storage.copy(
                            review = AppReviewValue(
                                userIdAsked = user.map { it.renlabexId }.orElse(null),
                                dateLastAsked = Date(),
                                eloxWhenAsked = storage.elox.rating
                            )
                        )
                    }
                }, { Timber.e(it) })
        )
    }

    /**
     * Moves the stored rating towards the event's score and returns the new rating.
     */
    private fun rate(score: Int, win: Boolean): Int = synchronized(this) {
        val storage = currentStorage()
        val rating = storage.elox.rating
        val outcome = if (win) EloxRating.Win else EloxRating.Loss
        // Win and Loss select the formulas. The steps are: the expected outcome of the current
        // rating against the event score, the delta from that expectation, then the final rating
        // from the rating, score and delta.
        val expectedOutcome = outcome.expectedOutcome(rating, score)
        val delta = outcome.ratingDelta(rating, score, expectedOutcome)
        val newRating = outcome.constrainNewRating(rating, score, delta)
        // Only the elox part is replaced; the review record is copied as it is.
        storageValue.value = storage.copy(elox = storage.elox.copy(rating = newRating))
        newRating
    }

    private fun canTriggerReviewDialog(event: UserExperienceEvent): Boolean {
        // Blocks the calling thread for the first flag value, defaulting to false when the stream
        // completes empty. With the flag on, the event's extended trigger flag decides instead.
        val extended = remoteConfigurableStore.booleanValue(RemoteConfigurableKey.EloExtendedTriggersEnabled)
            .valueObservable
            .take(1)
            .map { it.orElse(false) }
            .blockingFirst(false)
        return if (extended) event.canTriggerReviewDialogExtended else event.canTriggerReviewDialog
    }

    private fun shouldAskForReview(rating: Int): Observable<Boolean> {
        // combineLatest waits until the threshold and ranges streams have each emitted. The caller
        // takes only the first combined result.
        return Observable.combineLatest(
            remoteConfigurableStore.integerValue(RemoteConfigurableKey.EloReviewThreshold).valueObservable,
            remoteConfigurableStore.value<ValidAppReviewRanges>(RemoteConfigurableKey.EloValidReviewRanges).valueObservable
        ) { threshold, ranges ->
            val now = Date()
            // Picks the first range containing now, with both bounds inclusive: a range from A to
            // B matches when now equals B, because now.after(B) is false.
            val range = ranges.orElse(null)?.validReviewRanges
                ?.firstOrNull { !now.before(it.from) && !now.after(it.to) }
            val lastAsked = currentStorage().review.dateLastAsked
            // All three conditions must hold: a present threshold that the rating reaches (rating
            // 1500 with threshold 1500 passes), a matching range, and a last ask outside that
            // range. A last ask exactly on the range's from date counts as inside the range, so it
            // blocks the prompt.
            threshold.isPresent() && rating >= threshold.get()
                && range != null
                && (lastAsked == null || lastAsked.before(range.from) || lastAsked.after(range.to))
        }
    }

    /**
     * Read from the store itself: the shared value stream replays a stale value to a new
     * subscriber while nobody else listens.
     */
    private fun currentStorage(): UserExperienceStorage {
        // The value is nullable when nothing is stored yet, hence the default.
        val stored: UserExperienceStorage? = storageValue.value
        return stored ?: UserExperienceStorage()
    }
}
