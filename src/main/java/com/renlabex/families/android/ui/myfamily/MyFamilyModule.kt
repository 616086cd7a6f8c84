/*
 * Supplies the family service to Dagger, building it from the user service.
 */
package com.renlabex.families.android.ui.myfamily

import com.renlabex.families.android.data.service.feature.myfamily.MyFamilyService
import com.renlabex.families.android.data.service.feature.myfamily.MyFamilyServiceImpl
import com.renlabex.families.android.data.service.user.UserService
import dagger.Module
import dagger.Provides

@Module
class MyFamilyModule {

    @Provides
    fun provideMyFamilyService(userService: UserService): MyFamilyService {
        return MyFamilyServiceImpl(userService)
    }
}
