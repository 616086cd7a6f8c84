/*
 * Lets a type hand back the moment comment descriptor that identifies it.
 */
package com.renlabex.families.android.data.service.feature.moment

interface MomentCommentDescriptorConvertible {
    fun getMomentCommentDescriptor(): MomentCommentDescriptor
}
