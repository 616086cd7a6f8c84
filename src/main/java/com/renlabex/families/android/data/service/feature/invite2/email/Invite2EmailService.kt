/*
 * Contract for the invite-by-email flow: an editable email and message, validity and busy streams,
 * a Single that sends the invitation, and the invite mode.
 */
package com.renlabex.families.android.data.service.feature.invite2.email

import com.renlabex.families.android.data.service.FeatureScopedServiceType
import com.renlabex.families.android.di.RetainedFactoryType
import com.renlabex.families.android.ui.invite2.Invite2Mode
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface Invite2EmailService: FeatureScopedServiceType {

    var email: String

    var message: String

    val validObservable: Observable<Boolean>

    val workingObservable: Observable<Boolean>

    val sendSingle: Single<Unit>

    val mode: Invite2Mode

    /**
     * Besides the retained lookup keyed by mode, lets callers pass an optional email to prefill.
     */
    interface Factory : RetainedFactoryType<Invite2Mode, Invite2EmailService> {

        operator fun get(mode: Invite2Mode, email: String?): Invite2EmailService
    }
}
