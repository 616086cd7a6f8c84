/*
 * Builds the display name, profile medium and descriptor for either a User or a Child, fixing each
 * value once in the constructor. Both constructors use the same fallback order for the medium.
 */
package com.renlabex.families.android.data.service.user

import com.renlabex.families.android.data.service.media.MediumPreview
import com.renlabex.families.android.data.service.media.concreteMediumPreview
import com.renlabex.families.android.model.entity.Child
import com.renlabex.families.android.model.entity.Media
import com.renlabex.families.android.model.entity.User
import com.renlabex.families.android.model.entity.UserDescriptor

import java.util.UUID

class ConcreteUserPreview : UserPreview, ChildPreview {

    private val userDescriptor: UserDescriptor

    override fun userDescriptor() = userDescriptor

    /**
     * Each read makes a new ChildDescriptor; as a data class, instances with the same id compare
     * equal.
     */
    override val childDescriptor: ChildDescriptor
        get() = ChildDescriptor(userDescriptor.id())

    override val displayName: String
    override val profileMedium: MediumPreview?

    constructor(user: User) {
        this.displayName = user.displayName() ?: "(null)"
        // A stored profile medium wins. Otherwise imageUrl is wrapped in a Media with a random
        // UUID id, used as both original and feature URL, so two previews of one user get
        // different medium ids.
        this.profileMedium = when {
            user.profileMedium() != null -> user.profileMedium()?.concreteMediumPreview
            user.imageUrl() != null -> Media.builder()
                .setId(UUID.randomUUID().toString())
                .setOriginalUrl(user.imageUrl())
                .setFeatureUrl(user.imageUrl())
                .build().concreteMediumPreview
            else -> null
        }
        this.userDescriptor = UserDescriptor.create(user.id())
    }

    constructor(child: Child) {
        // The child's first name is preferred over its display name.
        this.displayName = (child.firstName() ?: child.displayName()) ?: "(null)"
        this.profileMedium = when {
            child.profileMedium() != null -> child.profileMedium()?.concreteMediumPreview
            child.imageUrl() != null -> Media.builder()
                .setId(UUID.randomUUID().toString())
                .setOriginalUrl(child.imageUrl())
                .setFeatureUrl(child.imageUrl())
                .build().concreteMediumPreview
            else -> null
        }
        this.userDescriptor = UserDescriptor.create(child.id()!!)
    }
}
