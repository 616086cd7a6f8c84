/*
 * Identifies one activity by its string id and acts as its own convertible descriptor.
 */
package com.renlabex.families.android.data.service.feature.activity

import android.os.Parcelable

import com.renlabex.families.android.utility.diff.Diffable

import kotlinx.parcelize.Parcelize

@Parcelize data class ActivityDescriptor(val id: String) : ActivityDescriptorConvertible, Diffable, Parcelable {
    /**
     * Diffing keys on id alone, so equal ids match as one item.
     */
    override val diffId: Any get() = id
    override val activityDescriptor: ActivityDescriptor get() = this
}
