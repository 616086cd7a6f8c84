/*
 * A Dagger module that supplies the SettingsService binding. It builds SettingsServiceImpl from
 * the user, remote config, session and centre show factory dependencies that Dagger injects.
 */
package com.renlabex.families.android.ui.settings

import com.renlabex.families.android.data.persistence.remoteconfig.RemoteConfigurableStore
import com.renlabex.families.android.data.service.feature.centre.CentreShowService
import com.renlabex.families.android.data.service.feature.settings.SettingsService
import com.renlabex.families.android.data.service.feature.settings.SettingsServiceImpl
import com.renlabex.families.android.data.service.user.UserService
import com.renlabex.families.android.data.session.SessionService
import dagger.Module
import dagger.Provides

@Module
class SettingsModule {
    /**
     * No scope annotation is used, so each injection of SettingsService calls this and gets a new
     * instance.
     */
    @Provides
    fun provideSettingsService(
        userService: UserService,
        remoteConfigurableStore: RemoteConfigurableStore,
        sessionService: SessionService,
        centreShowFactoryFactory: CentreShowService.Factory,
    ): SettingsService {
        // The arguments are positional, so their order must match the SettingsServiceImpl
        // constructor.
        return SettingsServiceImpl(
            userService,
            remoteConfigurableStore,
            sessionService,
            centreShowFactoryFactory,
        )
    }
}
