/*
 * Keeps the Intercom SDK in step with the app's active user. The SDK is initialized when the
 * object is built, and start() then opens two subscriptions on the user stream. The first
 * registers an identified user, with the HMAC user hash and renlabexId, each time the active user
 * changes, and logs out when the user becomes empty. The second combines the user with the Elox
 * rating and last-reviewed-app streams into UserAttributes and pushes them to Intercom on the main
 * thread. Both subscriptions call Intercom.client(), so they rely on the init block having already
 * run.
 */
package com.renlabex.families.android.data.service.intercom

import android.app.Application
import com.renlabex.families.android.data.service.Daemon
import com.renlabex.families.android.data.service.user.ActiveUserPreview
import com.renlabex.families.android.data.service.user.UserService
import com.renlabex.families.android.data.service.userexperience.UserExperienceService
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.unwrap
import com.renlabex.families.android.utility.extension.rx.filterNull
import dagger.hilt.android.qualifiers.ApplicationContext
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber

/**
 * Built with the application context, because the SDK is initialized once from the constructor
 * rather than per screen.
 */
class IntercomDaemon(
    @ApplicationContext
    context: Application,
    private val userService: UserService,
    private val userExperienceService: UserExperienceService,
) : Daemon {

    /**
     * Runs during construction, so Intercom is initialized before start() can subscribe and reach
     * Intercom.client().
     */
    init {
        Intercom.initialize(context, "YOUR_INTERCOM_API_KEY", "YOUR_INTERCOM_APP_ID")
    }

    /**
     * distinctUntilChanged skips an emission equal to the one before it, so an unchanged active
     * user does not trigger a second registration or logout.
     */
    override fun start() {
        userService.activeUserObservable
            .distinctUntilChanged()
            .subscribe { userOptional ->
                val user = userOptional.unwrap()
                if (user != null) {
                    val intercom = Intercom.client()
                    val intercomHmacs = user.intercom
                    val renlabexId = user.renlabexId
                    // Registration needs both the HMAC and renlabexId; if either is missing,
                    // nothing is registered and there is no logout.
                    if (intercomHmacs == null || renlabexId == null) {
                        Timber.w("Attempted to register user with no HMAC")
                        return@subscribe
                    }
                    // The hash is set before registerIdentifiedUser so that Intercom's identity
                    // verification has it when the registration is made.
                    intercom.setUserHash(intercomHmacs.androidHmac)
                    val registration = Registration().withUserId(renlabexId)
                    intercom.registerIdentifiedUser(registration)
                } else {
                    // An empty Optional means there is no active user, so the Intercom session is
                    // logged out instead.
                    Intercom.client().logout()
                }
            }

        // Emits only after all three sources have emitted, then on any later change. Users without
        // a renlabexId never reach Intercom.
        Observable.combineLatest<ActiveUserPreview, Int, Optional<String>, UserAttributes>(
            userService.activeUserObservable.filterNull()
                .filter { user -> user.renlabexId != null },
            userExperienceService.eloxRatingObservable,
            userExperienceService.lastReviewedAppObservable,
            { user, eloxRating, lastReviewedApp ->
                UserAttributes.Builder()
                    .withUserId(user.renlabexId)
                    .withName(user.displayName)
                    .withEmail(user.email)
                    .withCustomAttribute("account_state", user.accountState)
                    .withCustomAttributes(
                        mutableMapOf(
                            "account_state" to user.accountState,
                            "families_elox_rating" to eloxRating,
                            "families_seen_review_dialog" to lastReviewedApp.unwrap()
                        )
                    )
                    .build()
            }
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { userAttributes -> Intercom.client().updateUser(userAttributes) }
    }
}
