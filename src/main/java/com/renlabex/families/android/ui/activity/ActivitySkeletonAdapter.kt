/*
 * Fills a list with a fixed number of placeholder activity rows built from generated view models.
 */
package com.renlabex.families.android.ui.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renlabex.families.android.ui.cell.CommonViewHolder
import kotlin.random.Random

internal class ActivitySkeletonAdapter: RecyclerView.Adapter<CommonViewHolder<ActivityStreamCellViewModel>>() {

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int
    ): CommonViewHolder<ActivityStreamCellViewModel> {
        // viewType is ignored; every row uses the skeleton holder.
        return ActivityCellViewHolder.newSkeletonInstance(LayoutInflater.from(parent.context), parent)
    }

    override fun onBindViewHolder(holder: CommonViewHolder<ActivityStreamCellViewModel>,
                                  position: Int
    ) {
        holder.onBind(generateSkeletonViewModel(position))
    }

    fun generateSkeletonViewModel(position: Int): ActivityStreamCellViewModel {
        // Seeding with the position makes a row look the same each time it is rebound, for example
        // position 3 always uses Random(3).
        return SkeletonActivityStreamCellViewModel(Random(position))
    }

    /**
     * Always 30 rows, regardless of any real data.
     */
    override fun getItemCount(): Int = 30
}
