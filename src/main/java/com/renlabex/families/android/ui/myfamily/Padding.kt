/*
 * Spacer cell; its random default id keeps equal-padding cells unequal.
 */
package com.renlabex.families.android.ui.myfamily

import com.renlabex.families.android.ui.cell.PaddingValue
import java.util.UUID

data class Padding(
    val padding: PaddingValue,
    internal val id: UUID = UUID.randomUUID()
) : MyFamilyCell()
