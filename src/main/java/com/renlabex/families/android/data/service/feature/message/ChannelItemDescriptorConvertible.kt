/*
 * Lets a type hand back the channel item descriptor that identifies it.
 */
package com.renlabex.families.android.data.service.feature.message

interface ChannelItemDescriptorConvertible {
    fun getChannelItemDescriptor(): ChannelItemDescriptor
}
