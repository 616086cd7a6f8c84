/*
 * A spacer row in the settings list. Each instance gets a random id, which gives it its own diff
 * identity.
 */
package com.renlabex.families.android.ui.settings

import com.renlabex.families.android.ui.cell.PaddingValue
import java.util.UUID

data class Padding(val padding: PaddingValue, internal val id: UUID = UUID.randomUUID()) : SettingsCell()
