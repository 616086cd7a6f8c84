package com.renlabex.families.android.utility.diff

import androidx.recyclerview.widget.DiffUtil

/**
 * Generic [DiffUtil.ItemCallback] required for diffing lists
 *
 * Note that this implementation will compare the hash codes from each [Diffable] and match if
 * hashes are the same. Because of this, `areContentsTheSame` simply delegates to `areItemsTheSame`
 *
 */
fun <T : Diffable> Diffable.Companion.simpleDiffItemCallback() = object : DiffUtil.ItemCallback<T>() {
	// Matches on hashCode(), not diffId, so any two items with equal hashes, even unequal ones
	// that collide, count as the same item.
	override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem.hashCode() == newItem.hashCode()
	// Matched items always report equal contents, so DiffUtil never emits change updates, only
	// inserts, removals and moves.
	override fun areContentsTheSame(oldItem: T, newItem: T) = areItemsTheSame(oldItem, newItem)
}

/**
 * Creates a simple diff which relies on second level comparision.
 *
 * @param old list of [Diffable] items representing the previous list
 * @param new list of [Diffable] items which will be compared to determine proper actions
 */
fun <T : Diffable> Diffable.Companion.simpleDiffCallback(old: List<T>, new: List<T>) = object : DiffUtil.Callback() {
	// One item callback is built per diff and reused for every position comparison.
	private val itemCallback = Diffable.simpleDiffItemCallback<T>()
	fun getItemCallback() = itemCallback

	override fun getOldListSize() = old.size
	override fun getNewListSize() = new.size
	// Positions index straight into old and new, within the sizes reported above.
	override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = itemCallback.areItemsTheSame(old[oldItemPosition], new[newItemPosition])
	override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = itemCallback.areContentsTheSame(old[oldItemPosition], new[newItemPosition])
}

/**
 *  Wraps `this` value type into a [Diffable] for performing diff's. The `hashCode()` of this object will be used, and `this` represents the `diffId`.
 */
inline val String.diffable : Diffable
	get() = object: Diffable {
		override val diffId : Any get() = this@diffable
		override fun hashCode() = this@diffable.hashCode()
	}

/**
 *  Wraps `this` value type into a [Diffable] for performing diff's. The `hashCode()` of this object will be used, and `this` represents the `diffId`.
 */
inline val Int.diffable : Diffable
	get() = object: Diffable {
		override val diffId : Any get() = this@diffable
		override fun hashCode() = this@diffable.hashCode()
	}
