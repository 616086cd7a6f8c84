/*
 * Drives a RecyclerView from items that each supply their own view holder constructor. Lists
 * arrive through one of three submit methods, each of which replaces the data set and notifies the
 * view by a computed diff, a precomputed change set or a full refresh. getItemViewType registers a
 * constructor per item class, and onCreateViewHolder looks it up, so the view type must be asked
 * for before a holder of that type is made.
 */
package com.renlabex.families.android.ui.cell

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.renlabex.families.android.utility.diff.Diffable
import com.renlabex.families.android.utility.diff.DiffedResult
import com.renlabex.families.android.utility.diff.simpleDiffCallback

class CommonAdapter<T : CommonViewHolderInstantiable<T>>(
    private val clazz: Class<T>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Until the first submit, diffs are skipped and a full refresh is used.
     */
    private var receivedValues = false
    private var dataSet: List<T> = emptyList()

    // View type (hash of the item class) to the constructor of its view holder.
    private val viewHolderInstantiables = SparseArray<CommonViewHolderConstructor<T>>()

    init {
        if (Diffable::class.java.isAssignableFrom(clazz)) {
            this.setHasStableIds(true)
        }
    }

    internal fun submitDiffable(diffable: List<T>) {

        if (!Diffable::class.java.isAssignableFrom(clazz)) {
            throw IllegalArgumentException(
                "Non diffable types passed into CommonAdapter#submitDiffable"
            )
        }

        // The diff runs on the calling thread with move detection; the new list is stored before
        // dispatch so the item count matches the new size.
        if (receivedValues) {
            val diffResult = DiffUtil.calculateDiff(Diffable.simpleDiffCallback(dataSet, diffable), true)
            dataSet = diffable
            diffResult.dispatchUpdatesTo(this)
        }
        else {
            dataSet = diffable
            notifyDataSetChanged()
        }

        receivedValues = true
    }

    internal fun submitDiffed(diffed: DiffedResult<T>) {

        dataSet = diffed.list
        // A change set is applied only after an earlier submit; the first result always gets a
        // full refresh.
        if (diffed is DiffedResult.ChangeSet && receivedValues) {
            diffed.changes.dispatchUpdatesTo(this)
        } else {
            notifyDataSetChanged()
        }

        receivedValues = true
    }

    internal fun submitList(list: List<T>) {
        dataSet = list
        notifyDataSetChanged()
        receivedValues = true
    }

    override fun getItemViewType(position: Int): Int {
        val itemClass = dataSet[position].javaClass

        val hash = itemClass.hashCode()
        // The first item seen of each class supplies the constructor for every later item of that
        // class.
        if (viewHolderInstantiables[hash] == null) {
            val constructor = dataSet[position].viewHolderConstructor
            viewHolderInstantiables.put(hash, constructor)
        }
        return hash
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val constructor = viewHolderInstantiables[viewType]

        return constructor.newInstance(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because every holder comes from a CommonViewHolderConstructor<T>.
        @Suppress("UNCHECKED_CAST")
        val viewHolder = (holder as CommonViewHolder<T>)
        viewHolder.onBind(getItem(position))
    }

    override fun getItemCount(): Int = dataSet.size

    /**
     * The stable id is the hash of the item's diffId, used because init enables stable ids for
     * diffable types.
     */
    override fun getItemId(position: Int): Long = getItem(position).diffId.hashCode().toLong()

    fun getItem(position: Int): T {
        return dataSet[position]
    }
}
