/*
 * Keeps the invite email and message in behavior relays and sends them as one invitation through
 * the active session's API. Setters push into the relays, and validObservable reacts to the email
 * relay. sendSingle reads both relays' current values when subscribed, so fields must be set
 * before subscribing. workingRelay is shared between the send chain and workingObservable. onStart
 * applies the seed email, and onStop clears both fields.
 */
package com.renlabex.families.android.data.service.feature.invite2.email

import com.jakewharton.rxrelay3.BehaviorRelay
import com.renlabex.families.android.data.service.FeatureScopedService
import com.renlabex.families.android.data.session.SessionService
import com.renlabex.families.android.model.request.invite.InvitationCreateBody
import com.renlabex.families.android.ui.invite2.Invite2Mode
import com.renlabex.families.android.utility.extension.rx.catchErrorAsDataError
import com.renlabex.families.android.utility.extension.rx.filterNull
import com.renlabex.families.android.utility.extension.rx.toV3ObservableOptional
import com.renlabex.families.android.utility.extension.rx.trackWorking
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction

class Invite2EmailServiceImpl(
    override val mode: Invite2Mode,
    private val seedEmail: String?,
    private val sessionService: SessionService,
    val backgroundScheduler: Scheduler
) : FeatureScopedService(), Invite2EmailService {

    private val emailRelay = BehaviorRelay.createDefault("")
    private val messageRelay = BehaviorRelay.createDefault("")

    private val workingRelay = BehaviorRelay.createDefault(false)

    override var email: String
        get() = emailRelay.value.toString()
        set(value) {
            emailRelay.accept(value)
        }

    override var message: String
        get() = messageRelay.value.toString()
        set(value) {
            messageRelay.accept(value)
        }

    override val validObservable: Observable<Boolean> = emailRelay
        .map {
            !it.isNullOrBlank()
        }
        .distinctUntilChanged()

    override val workingObservable: Observable<Boolean>
        get() = workingRelay

    /**
     * Cold chain built once. Each subscription zips the values the relays replay, keeps that first
     * pair and one session, and calls the invite endpoint on backgroundScheduler. singleOrError
     * fails when the inner chain yields nothing.
     */
    override val sendSingle: Single<Unit> = Observable
        .zip(emailRelay, messageRelay, BiFunction<String, String, Pair<String, String>> { email, message -> Pair(email, message) })
        .take(1)
        .flatMap { (email, message) ->
            sessionService
                .activeSessionObservable
                .take(1)
                .filterNull()
                .flatMap {
                    it.api.invitations.invite(InvitationCreateBody(email, message, mode.childIds, mode.adminChildIds)).toV3ObservableOptional()
                        .subscribeOn(backgroundScheduler)
                }
                .trackWorking(workingRelay)
                .catchErrorAsDataError()
        }
        .map {}
        .singleOrError()


    override fun onStart() {
        if (seedEmail !== null) {
            emailRelay.accept(seedEmail)
        }
    }

    override fun onStop() {
        // Clearing on stop means a restarted service starts blank apart from the seed email.
        emailRelay.accept("")
        messageRelay.accept("")
    }
}
