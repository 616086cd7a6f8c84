/*
 * Names a post comment by three ids: its own, its item's and its channel's. It is parcelable
 * through @Parcelize and serves as its own descriptor.
 */
package com.renlabex.families.android.data.service.feature.message

import android.os.Parcelable
import com.renlabex.families.android.utility.diff.Diffable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PostCommentDescriptor(
    val id: String,
    val itemId: String,
    val channelId: String
) : Parcelable, Diffable, PostCommentDescriptorConvertible {

    /**
     * Concatenates the three ids in order, so ids "1", "2" and "3" give the key "123".
     */
    override val diffId: Any get() = id + itemId + channelId

    override fun getPostCommentDescriptor() = this
}
