/*
 * Declares what the settings feature reads and does: streams of the active user's name, avatar
 * URL, manage-access link and centre list, a lookup of a service for one centre, and logout of the
 * active user.
 */
package com.renlabex.families.android.data.service.feature.settings

import com.renlabex.families.android.data.service.FeatureScopedServiceType
import com.renlabex.families.android.data.service.feature.centre.CentreDescriptor
import com.renlabex.families.android.data.service.feature.centre.CentreShowService
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.diff.DiffedResult
import io.reactivex.rxjava3.core.Observable

interface SettingsService : FeatureScopedServiceType {
    val activeUserNameObservable: Observable<Optional<String>>
    val activeUserAvatarUrlObservable: Observable<Optional<String>>
    val renlabexManageAccessObservable: Observable<Optional<RenlabexManageAccess>>
    /**
     * Emits diffed results of the centre list rather than plain lists.
     */
    val centresObservable: Observable<DiffedResult<CentreDescriptor>>

    fun centreService(descriptor: CentreDescriptor): CentreShowService
    fun logoutActiveUser()
}
