/*
 * Adapts a User entity to ActiveUserPreview. Most properties read through to the User on each
 * access. Display name, profile medium and descriptor come from a ConcreteUserPreview built once
 * at construction.
 */
package com.renlabex.families.android.data.service.user

import com.renlabex.families.android.data.service.media.MediumPreview
import com.renlabex.families.android.model.IntercomHmacs
import com.renlabex.families.android.model.entity.Child
import com.renlabex.families.android.model.entity.User
import com.renlabex.families.android.model.entity.UserDescriptor

class ConcreteActiveUserPreview(private val user: User) : ActiveUserPreview {

    /**
     * Built on first access and then cached, so later reads reuse the same list; a null family
     * becomes an empty list.
     */
    override val family by lazy {
        user.family()?.map { it!!.concreteExtendedUserPreview } ?: emptyList()
    }

    /**
     * Created eagerly, so displayName and profileMedium reflect the User as it was when this
     * object was constructed.
     */
    private val concreteUserPreview = user.concreteUserPreview

    override val renlabexId: String?
        get() = user.renlabexId()

    override val email: String
        get() = user.email()

    override val firstName: String
        get() = user.firstName()

    override val lastName: String
        get() = user.lastName()

    override val intercom: IntercomHmacs?
        get() = user.intercom()

    override val accountState: String
        get() = user.accountState()

    /**
     * A null children list is mapped to an empty list on every read.
     */
    override val children: List<Child>
        get() = user.children() ?: emptyList()

    override val displayName: String
        get() = concreteUserPreview.displayName

    override val profileMedium: MediumPreview?
        get() = concreteUserPreview.profileMedium

    override fun userDescriptor(): UserDescriptor = concreteUserPreview.userDescriptor()
}
