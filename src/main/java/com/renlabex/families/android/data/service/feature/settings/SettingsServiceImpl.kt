/*
 * Derives settings state from the active user stream. Name and avatar become Optionals, the
 * manage-access link is chosen from the children's permissions, and the centre list is built from
 * admin children and then diffed. Each stream is built once, at construction, from the injected
 * services. Centre services come from the factory, and logout goes through the session service.
 */
package com.renlabex.families.android.data.service.feature.settings

import com.renlabex.families.android.BuildConfig
import android.net.Uri
import com.jakewharton.rx3.replayingShare
import com.renlabex.families.android.data.persistence.remoteconfig.RemoteConfigurableKey
import com.renlabex.families.android.data.persistence.remoteconfig.RemoteConfigurableStore
import com.renlabex.families.android.data.service.FeatureScopedService
import com.renlabex.families.android.data.service.feature.centre.CentreDescriptor
import com.renlabex.families.android.data.service.feature.centre.CentreShowService
import com.renlabex.families.android.data.service.user.UserService
import com.renlabex.families.android.data.session.SessionService
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.diff.DiffedResult
import com.renlabex.families.android.utility.extension.rx.filterNull
import com.renlabex.families.android.utility.extension.rx.mapNullable
import com.renlabex.families.android.utility.extension.rx.scanDiff
import com.renlabex.families.android.utility.extension.toOptional
import io.reactivex.rxjava3.core.Observable

class SettingsServiceImpl(
    userService: UserService,
    remoteConfigurableStore: RemoteConfigurableStore,
    private val sessionService: SessionService,
    private val centreShowServiceFactory: CentreShowService.Factory

) : FeatureScopedService(), SettingsService {

    /**
     * A null user or a null name both give an empty Optional, and repeats are dropped, so
     * subscribers only see changes.
     */
    override val activeUserNameObservable: Observable<Optional<String>> =
        userService.activeUserObservable
            .mapNullable { it?.displayName }
            .distinctUntilChanged()

    override val activeUserAvatarUrlObservable: Observable<Optional<String>> =
        userService.activeUserObservable
            .mapNullable { it?.profileMedium?.imageUrl }
            .distinctUntilChanged()

    /**
     * Null users are filtered out, so nothing is emitted while no user is active. switchMap drops
     * a config lookup that has not finished when a new user arrives.
     */
    override val renlabexManageAccessObservable: Observable<Optional<RenlabexManageAccess>> =
        userService
            .activeUserObservable
            .filterNull()
            .switchMap { user ->
                val hasRenlabexManagerAccess = user.children.any {
                    it.permissions()?.renlabexManage()?.available() == true
                }

                // If no child has manage access, the result is empty, and passthrough is never
                // checked.
                if (!hasRenlabexManagerAccess) {
                    return@switchMap Observable.just(Optional.empty<RenlabexManageAccess>())
                }

                val hasPassthroughAccess = user.children.any {
                    it.permissions()?.renlabexManage()?.passthroughAvailable() == true
                }

                // Passthrough wins over sign-in whenever any child allows it. Its URI comes from
                // the build's API base URL, not from remote config.
                if (hasPassthroughAccess) {
                    val uri = Uri
                        .parse(BuildConfig.API_V3_URL)
                        .buildUpon()
                        .appendPath("renlabex_manage")
                        .appendPath("url")
                        .build()

                    return@switchMap Observable.just(
                        RenlabexManageAccess.Passthrough(
                            uri
                        ).toOptional<RenlabexManageAccess>()
                    )
                }

                // Only the first config value is used. If that value is null, nothing is emitted
                // for this user, and subscribers keep the previous value.
                val uri = remoteConfigurableStore.stringValue(RemoteConfigurableKey.PrimaryGuardianLink).valueObservable
                    .take(1)
                    .filterNull()

                uri.map { RenlabexManageAccess.SignIn(Uri.parse(it)).toOptional<RenlabexManageAccess>() }
            }
            .distinctUntilChanged()
            .replayingShare()

    override val centresObservable: Observable<DiffedResult<CentreDescriptor>> =
        userService
            .activeUserObservable
            .filterNull()
            .map { user ->
                user.children
                    .mapNotNull { child ->
                        if (child.isAdmin() != true) {
                            return@mapNotNull null
                        }

                        // A child with a null centreIds list is skipped in the same way.
                        child.centreIds()?.map { id ->
                            CentreDescriptor(id)
                        }
                    }
                    .flatten()
                    .distinct()
            }
            .scanDiff()

    /**
     * Delegates to the injected factory for the given centre.
     */
    override fun centreService(descriptor: CentreDescriptor): CentreShowService =
        this.centreShowServiceFactory.get(descriptor)

    override fun logoutActiveUser() {
        // Logout is handled entirely by the session service.
        sessionService.destroyActiveSession()
    }

    /**
     * No start or stop work is needed, since every stream is built in the constructor.
     */
    override fun onStart() {}
    override fun onStop() {}
}
