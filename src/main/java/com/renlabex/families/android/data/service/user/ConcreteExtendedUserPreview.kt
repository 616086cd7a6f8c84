/*
 * Snapshot preview of a User: email and names are copied at construction. Display name, medium and
 * descriptor delegate to a ConcreteUserPreview made from the same User.
 */
package com.renlabex.families.android.data.service.user

import com.renlabex.families.android.data.service.media.MediumPreview
import com.renlabex.families.android.model.entity.User
import com.renlabex.families.android.model.entity.UserDescriptor

class ConcreteExtendedUserPreview(user: User) : ExtendedUserPreview {

    private val userPreview: UserPreview = user.concreteUserPreview

    /**
     * Read once here, not on each access.
     */
    override val email: String = user.email()

    override val firstName: String = user.firstName()

    override val lastName: String = user.lastName()

    override val displayName: String
        get() = userPreview.displayName

    override val profileMedium: MediumPreview?
        get() = userPreview.profileMedium

    override fun userDescriptor(): UserDescriptor = userPreview.userDescriptor()
}
