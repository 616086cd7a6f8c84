/*
 * Names a channel item by its own id and its channel id. @Parcelize generates the Parcelable code,
 * and the class returns itself as its own descriptor.
 */
package com.renlabex.families.android.data.service.feature.message

import android.os.Parcelable
import com.renlabex.families.android.utility.diff.Diffable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChannelItemDescriptor(
    val id: String,
    val channelId: String
) : Parcelable, Diffable, ChannelItemDescriptorConvertible {

    /**
     * Joins the two ids as plain strings, so id "7" in channel "42" gives the key "742".
     */
    override val diffId: Any get() = id + channelId

    override fun getChannelItemDescriptor() = this
}
