/*
 * Makes a cell view model diffable by using its uniqueId as its diffId.
 */
package com.renlabex.families.android.ui.cell

import com.renlabex.families.android.utility.diff.Diffable

interface UniqueIdentifiableViewModel: Diffable {
  override val diffId: Any
    get() = uniqueId

  val uniqueId: Any
}
