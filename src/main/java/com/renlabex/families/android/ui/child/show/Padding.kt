/*
 * A spacer cell whose default random id keeps equal paddings unequal.
 */
package com.renlabex.families.android.ui.child.show

import com.renlabex.families.android.ui.cell.PaddingValue

import java.util.UUID

data class Padding(val padding: PaddingValue, internal val id: UUID = UUID.randomUUID()) : ChildShowCell() { }
