package com.renlabex.families.android.ui.settings

import java.util.UUID

/**
 * A separator line between sections. The random id keeps separators apart when diffing.
 */
data class ContentSeparator(internal val id: UUID = UUID.randomUUID()) : SettingsCell()
