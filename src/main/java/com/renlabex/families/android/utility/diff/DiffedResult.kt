package com.renlabex.families.android.utility.diff

import androidx.recyclerview.widget.DiffUtil

/**
 * Simple wrapper class to hold the state between a list of items and the diff result between
 * two sets of those types of items.
 */
sealed class DiffedResult<T> {
	data class ChangeSet<T>(internal val _list: List<T>, val changes: DiffUtil.DiffResult) : DiffedResult<T>()
	data class Initial<T>(internal val _list: List<T>) : DiffedResult<T>()

	/**
	 * Both cases hold the list, so callers can read it without matching on the subtype.
	 */
	val list: List<T>
		get() = when (this) {
			is Initial -> this._list
			is ChangeSet -> this._list
		}
}
