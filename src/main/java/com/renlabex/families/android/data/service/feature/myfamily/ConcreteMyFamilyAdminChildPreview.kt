/*
 * Wraps a Child entity as a preview for the family admin screen. Name, profile medium and
 * descriptor come from the child's user preview, and the class adds an admin flag and two family
 * counts.
 */
package com.renlabex.families.android.data.service.feature.myfamily

import com.renlabex.families.android.data.service.media.MediumPreview
import com.renlabex.families.android.data.service.user.ChildDescriptor
import com.renlabex.families.android.data.service.user.ChildPreview
import com.renlabex.families.android.data.service.user.concreteUserPreview
import com.renlabex.families.android.model.entity.Child
import com.renlabex.families.android.model.entity.UserDescriptor

class ConcreteMyFamilyAdminChildPreview(child: Child) : MyFamilyAdminChildPreview {
    private val childPreview: ChildPreview = child.concreteUserPreview
    /**
     * A null admin flag counts as not admin, so such a child goes to the non-admin list.
     */
    val isAdmin: Boolean = (child.isAdmin ?: false)

    /**
     * Both counts are read once, at construction. A null id list gives 0.
     */
    override val adminUsersCount = child.adminFamilyIds()?.size ?: 0
    override val connectedUsersCount = child.familyIds()?.size ?: 0

    override val displayName: String
        get() = childPreview.displayName

    override val profileMedium: MediumPreview?
        get() = childPreview.profileMedium

    override val childDescriptor: ChildDescriptor
        get() = ChildDescriptor(userDescriptor().id())

    override fun userDescriptor(): UserDescriptor = childPreview.userDescriptor()
}
