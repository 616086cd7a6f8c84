/*
 * Spacing cell whose random default id keeps two cells with equal padding from comparing equal.
 */
package com.renlabex.families.android.ui.centre.show

import com.renlabex.families.android.ui.cell.PaddingValue
import java.util.UUID

data class Padding(
        val padding: PaddingValue,
        internal val id: UUID = UUID.randomUUID()
) : CentreShowCell()
