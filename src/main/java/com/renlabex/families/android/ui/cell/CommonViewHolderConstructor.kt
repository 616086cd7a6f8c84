/*
 * Creates view holders for T; adapt reuses it for another item type by converting each item before
 * binding.
 */
package com.renlabex.families.android.ui.cell

import android.view.LayoutInflater
import android.view.ViewGroup

interface CommonViewHolderConstructor<T> {
    fun newInstance(layoutInflater: LayoutInflater, parent: ViewGroup): CommonViewHolder<T>

    fun <U> adapt(adapter: (U) -> T): CommonViewHolderConstructor<U> {
        return AdaptedCommonViewHolderConstructor(this, adapter)
    }
}
