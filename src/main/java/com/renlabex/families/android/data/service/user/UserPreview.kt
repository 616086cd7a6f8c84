/*
 * Minimal user preview: display name, optional profile medium, and a UserDescriptor through
 * Convertible.
 */
package com.renlabex.families.android.data.service.user

import com.renlabex.families.android.data.service.media.MediumPreview
import com.renlabex.families.android.model.entity.UserDescriptor

interface UserPreview : UserDescriptor.Convertible {
    val displayName: String
    val profileMedium: MediumPreview?
}
