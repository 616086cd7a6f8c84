/*
 * Makes view holders for U from a constructor for T: each new inner holder is wrapped, so every
 * item passes through the adapter function before it is bound.
 */
package com.renlabex.families.android.ui.cell

import android.view.LayoutInflater
import android.view.ViewGroup

class AdaptedCommonViewHolderConstructor<T, U>(private val innerConstructor: CommonViewHolderConstructor<T>,
                                               private val adapter: (U) -> T) : CommonViewHolderConstructor<U> {

    override fun newInstance(layoutInflater: LayoutInflater, parent: ViewGroup) : CommonViewHolder<U> =
        AdaptedCommonViewHolder(innerConstructor.newInstance(layoutInflater, parent), adapter)
}
