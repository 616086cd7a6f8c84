/*
 * Inflates the content_separator layout into a holder whose bind step does nothing, so the
 * separator's look comes wholly from that layout.
 */
package com.renlabex.families.android.ui.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renlabex.families.android.R

class ContentSeparatorViewHolder(itemView: View) : CommonViewHolder<Any>(itemView) {
    companion object : CommonViewHolderConstructor<Any> {
        override fun newInstance(layoutInflater: LayoutInflater, parent: ViewGroup): CommonViewHolder<Any> {
            // Passing false for attachToRoot leaves attaching to the list; parent only supplies
            // layout params.
            val view = layoutInflater.inflate(R.layout.content_separator, parent, false)
            return ContentSeparatorViewHolder(view)
        }
    }

    override fun onBind(item: Any) {
        // Nothing to do here
    }
}
