package com.renlabex.families.android.data.service.feature.invite2.email

import com.renlabex.families.android.ui.invite2.Invite2Mode

/**
 * Maps an invite mode to invitation child lists; only Admin mode also fills the admin list.
 */
internal val Invite2Mode.childIds: List<String>
    get() = listOf(childDescriptor.id)

internal val Invite2Mode.adminChildIds: List<String>
    get() = if (this is Invite2Mode.Admin) listOf(childDescriptor.id) else emptyList()
