/*
 * Declares types identified by a diffId; the empty companion hosts extension builders.
 */
package com.renlabex.families.android.utility.diff

interface Diffable {
	companion object

	val diffId : Any
}
