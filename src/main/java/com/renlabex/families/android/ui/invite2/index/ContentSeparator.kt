package com.renlabex.families.android.ui.invite2.index

import java.util.UUID

/**
 * A separator line between sections. The random id keeps separators apart when diffing.
 */
internal data class ContentSeparator(internal val id: UUID = UUID.randomUUID()) : Invite2IndexCell()
