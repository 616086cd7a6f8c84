/*
 * Creates and binds recycler view holders whose item view is an ActivityCell. Binding simply hands
 * the model to the cell, which does its own rendering. The companion also builds skeleton holders
 * used as placeholders.
 */
package com.renlabex.families.android.ui.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renlabex.families.android.R
import com.renlabex.families.android.ui.cell.CommonViewHolder
import com.renlabex.families.android.ui.cell.CommonViewHolderConstructor

open class ActivityCellViewHolder internal constructor(itemView: View) : CommonViewHolder<ActivityStreamCellViewModel>(itemView) {

    /**
     * Assumes the activity_cell layout's root is an ActivityCell; any other root makes this cast
     * throw.
     */
    override fun onBind(item: ActivityStreamCellViewModel) {
        (itemView as ActivityCell).viewModel = item
    }

    internal companion object: CommonViewHolderConstructor<ActivityStreamCellViewModel> {

        override fun newInstance(layoutInflater: LayoutInflater, parent: ViewGroup): CommonViewHolder<ActivityStreamCellViewModel> {
            // attachToRoot is false because the RecyclerView attaches item views itself.
            val itemView = layoutInflater.inflate(R.layout.activity_cell, parent, false)
            return ActivityCellViewHolder(itemView)
        }

        /**
         * Delegates to the skeleton holder type, which is still returned as the common holder
         * type.
         */
        fun newSkeletonInstance(layoutInflater: LayoutInflater, parent: ViewGroup): CommonViewHolder<ActivityStreamCellViewModel> {
            return SkeletonActivityCellViewHolder.newInstance(layoutInflater, parent)
        }
    }
}
