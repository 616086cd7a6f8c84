/*
 * Adds admin and connected family counts to a child preview.
 */
package com.renlabex.families.android.data.service.feature.myfamily

import com.renlabex.families.android.data.service.user.ChildPreview

interface MyFamilyAdminChildPreview : ChildPreview {

    val adminUsersCount: Int
    val connectedUsersCount: Int
}
