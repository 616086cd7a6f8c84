/*
 * Describes the active user's preview: optional renlabexId, Intercom hashes, account state,
 * children and previews of family members.
 */
package com.renlabex.families.android.data.service.user

import com.renlabex.families.android.model.IntercomHmacs
import com.renlabex.families.android.model.entity.Child

interface ActiveUserPreview : ExtendedUserPreview {
    val renlabexId: String?
    val intercom: IntercomHmacs?
    val accountState: String
    val children: List<Child>
    val family: List<ExtendedUserPreview>
}
