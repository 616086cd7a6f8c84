/*
 * Parcelable child identifier keyed by id. diffId repeats the id and is skipped when parceling, so
 * the initializer restores it from id.
 */
package com.renlabex.families.android.data.service.user

import android.os.Parcelable

import com.renlabex.families.android.utility.diff.Diffable

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChildDescriptor(val id: String) : Parcelable, Diffable {
    @IgnoredOnParcel
    override val diffId: Any = id
}
