/*
 * Names a moment comment by its own id and its moment's id. It is parcelable through @Parcelize
 * and returns itself as its descriptor.
 */
package com.renlabex.families.android.data.service.feature.moment

import android.os.Parcelable
import com.renlabex.families.android.utility.diff.Diffable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MomentCommentDescriptor(
    val id: String,
    val momentId: String
) : Parcelable, Diffable, MomentCommentDescriptorConvertible {

    /**
     * Appends the moment id to the comment id, so "5" and "9" give "59".
     */
    override val diffId: Any get() = id + momentId

    override fun getMomentCommentDescriptor() = this
}
