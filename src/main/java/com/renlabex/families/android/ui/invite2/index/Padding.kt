package com.renlabex.families.android.ui.invite2.index

import com.renlabex.families.android.ui.cell.PaddingValue
import java.util.UUID

/** Represents a padding cell. */
internal data class Padding(
    val padding: PaddingValue,
    /** Identifier of this cell */
    internal val id: UUID = UUID.randomUUID(),
) : Invite2IndexCell()
