/*
 * Lets a view holder for T bind U items by converting each through the adapter function.
 */
package com.renlabex.families.android.ui.cell

class AdaptedCommonViewHolder<T, U>(private val innerViewHolder: CommonViewHolder<T>,
                                    private val adapter: (U) -> T) : CommonViewHolder<U>(innerViewHolder.itemView) {
    override fun onBind(item: U) {
        innerViewHolder.onBind(adapter(item))
    }
}
