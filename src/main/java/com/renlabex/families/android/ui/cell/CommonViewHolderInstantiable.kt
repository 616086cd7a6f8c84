/*
 * A diffable item that names the constructor of its view holder.
 */
package com.renlabex.families.android.ui.cell

import com.renlabex.families.android.utility.diff.Diffable

interface CommonViewHolderInstantiable<T> : Diffable {
    val viewHolderConstructor: CommonViewHolderConstructor<T>
}
