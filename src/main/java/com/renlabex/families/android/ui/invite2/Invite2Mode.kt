/*
 * Names the two invite flows, admin and story access, each carrying the child descriptor it
 * targets and parcelable so it can be passed inside a Bundle.
 */
package com.renlabex.families.android.ui.invite2

import android.os.Parcelable
import com.renlabex.families.android.data.service.user.ChildDescriptor
import com.renlabex.families.android.data.service.user.ChildDescriptorConvertible
import kotlinx.parcelize.Parcelize

/**
 * Being sealed, any exhaustive when over this type must handle both Admin and StoryAccess.
 */
sealed class Invite2Mode : Parcelable, ChildDescriptorConvertible {
    @Parcelize
    data class Admin(override val childDescriptor: ChildDescriptor) : Invite2Mode()

    @Parcelize
    data class StoryAccess(override val childDescriptor: ChildDescriptor) : Invite2Mode()
}
