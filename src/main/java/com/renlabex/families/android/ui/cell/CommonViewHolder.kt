/*
 * Base view holder that binds one item of T into its view.
 */
package com.renlabex.families.android.ui.cell

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class CommonViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun onBind(item: T)
}
