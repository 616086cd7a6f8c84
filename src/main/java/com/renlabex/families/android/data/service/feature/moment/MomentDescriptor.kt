/*
 * Carries only a moment id. It can be passed in a Parcel through @Parcelize and satisfies its
 * convertible interface by returning itself.
 */
package com.renlabex.families.android.data.service.feature.moment

import android.os.Parcelable
import com.renlabex.families.android.utility.diff.Diffable
import kotlinx.parcelize.Parcelize

/**
 * This represents a moment by its identifying attributes.
 */
@Parcelize
data class MomentDescriptor(
    val id: String
) : Parcelable, Diffable, MomentDescriptorConvertible {

    /**
     * The id is used unchanged as the diff key, with nothing appended.
     */
    override val diffId: Any get() = id

    override fun getMomentDescriptor() = this
}
