package com.renlabex.families.android.data.service.userexperience

import com.renlabex.families.android.data.service.Daemon
import com.renlabex.families.android.utility.Optional
import io.reactivex.rxjava3.core.Observable

/**
 * Daemon that streams the elox rating, review-dialog prompts and an optional last-review string;
 * callers report a shown prompt through didAskUserToReviewApp.
 */
interface UserExperienceService : Daemon {
    val eloxRatingObservable: Observable<Int>
    val shouldShowAppReviewDialogObservable: Observable<Unit>
    val lastReviewedAppObservable: Observable<Optional<String>>

    fun didAskUserToReviewApp()
}
