/*
 * Spacer cell for the invite list; its random id keeps equal-sized spacers distinct.
 */
package com.renlabex.families.android.ui.invite2.email

import com.renlabex.families.android.ui.cell.PaddingValue
import java.util.UUID

data class Padding(
    val padding: PaddingValue,
    internal val id: UUID = UUID.randomUUID(),
) : Invite2EmailCell()
