/*
 * Builds an activity row whose content is hidden under a veil. It takes a normal
 * ActivityCellViewHolder, inflates a veil layout, moves the cell's content layout from the row
 * root into the veil, then switches the veil on.
 */
package com.renlabex.families.android.ui.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renlabex.families.android.R
import com.renlabex.families.android.databinding.DefaultVeilableBinding
import com.renlabex.families.android.ui.cell.CommonViewHolder
import com.renlabex.families.android.ui.cell.CommonViewHolderConstructor

internal class SkeletonActivityCellViewHolder(itemView: View) :
    ActivityCellViewHolder(itemView) {

    companion object : CommonViewHolderConstructor<ActivityStreamCellViewModel> {

        override fun newInstance(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
        ): CommonViewHolder<ActivityStreamCellViewModel> {
            val viewHolder = ActivityCellViewHolder.newInstance(layoutInflater, parent)
            val root = viewHolder.itemView as ActivityCell

            // Inflated with attachToRoot false, so the veil joins the root only through the
            // explicit addView below.
            val veilableBinding = DefaultVeilableBinding.bind(
                layoutInflater.inflate(R.layout.default_veilable, root, false)
            )

            // An Android view can have just one parent, so the content layout is detached from the
            // root before it is handed to the veil.
            root.removeView(root.binding.layout)
            root.addView(veilableBinding.veil)
            veilableBinding.veil.setLayout(root.binding.layout)
            veilableBinding.veil.veil()

            return viewHolder
        }
    }
}
